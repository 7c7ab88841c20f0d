/* Stand-in for the Appodeal SDK's NativeAd: only the members the app needs. */
package com.appodeal.ads;

/**
 * A native ad's texts.
 */
public class NativeAd {

    private final String title;
    private final String description;

    public NativeAd(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
