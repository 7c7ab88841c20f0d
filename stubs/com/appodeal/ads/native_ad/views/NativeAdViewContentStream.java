/* Stand-in for the Appodeal SDK's NativeAdViewContentStream: only the members the app needs. */
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appodeal.ads.NativeAd;

/**
 * Shows a native ad's title and description in a TextView child; the XML constructor makes an
 * empty container.
 */
public class NativeAdViewContentStream extends FrameLayout {

    public NativeAdViewContentStream(Context context, NativeAd nativeAd) {
        super(context);
        TextView text = new TextView(context);
        text.setText(nativeAd.getTitle() + "\n" + nativeAd.getDescription());
        addView(text);
    }

    public NativeAdViewContentStream(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
