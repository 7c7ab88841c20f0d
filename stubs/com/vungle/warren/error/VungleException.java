/* Stand-in for the Vungle SDK's VungleException: only the members the adapters call. */
package com.vungle.warren.error;

/**
 * A Vungle failure with its code (1 = no ad available).
 */
public class VungleException extends Exception {

    private final int code;

    public VungleException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getExceptionCode() {
        return code;
    }
}
