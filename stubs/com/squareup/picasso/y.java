/* Stand-in for Picasso's RequestCreator (obfuscated y): only the members AdManager calls. */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One image request: shows the placeholder at once, then downloads and decodes the image on a
 * background thread and sets it on the main looper. A failed download leaves the placeholder.
 */
public class y {

    private final String url;
    private int placeholderResId;
    private boolean fit;
    private boolean centerCrop;

    y(String url) {
        this.url = url;
    }

    /**
     * Sets the placeholder drawable.
     */
    public y j(int resId) {
        placeholderResId = resId;
        return this;
    }

    /**
     * Fits the image to the view.
     */
    public y f() {
        fit = true;
        return this;
    }

    /**
     * Crops the image to fill the view.
     */
    public y a() {
        centerCrop = true;
        return this;
    }

    /**
     * Loads into the view.
     */
    public void h(ImageView view) {
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        }
        new Thread(() -> {
            Bitmap bitmap;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                return;
            }
            if (bitmap == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (centerCrop) {
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                view.setImageBitmap(bitmap);
            });
        }).start();
    }
}
