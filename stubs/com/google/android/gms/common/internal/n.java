/* Stand-in for Google Play services' precondition helper (obfuscated name n): only the null check the sign-in lookup calls. */
package com.google.android.gms.common.internal;

/**
 * Argument checks.
 */
public class n {

    /**
     * Returns the reference, or throws NullPointerException when it is null.
     */
    public static <T> T i(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
