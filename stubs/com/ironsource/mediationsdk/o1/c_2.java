/* Stand-in for the ironSource SDK's error object (obfuscated o1.c_2): only the members the adapters call. */
package com.ironsource.mediationsdk.o1;

/**
 * An ironSource error: a code (e.g. 509 for no fill) and a message.
 */
public class c_2 {

    private final int code;
    private final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * The error code.
     */
    public int a() {
        return code;
    }

    /**
     * The error message.
     */
    public String b() {
        return message;
    }
}
