/* Stand-in for Picasso's Picasso (obfuscated u): only the members AdManager calls. */
package com.squareup.picasso;

/**
 * The shared image loader.
 */
public class u {

    private static u instance;

    /**
     * The singleton.
     */
    public static synchronized u g() {
        if (instance == null) {
            instance = new u();
        }
        return instance;
    }

    /**
     * A request for the image at the URL.
     */
    public y j(String url) {
        return new y(url);
    }
}
