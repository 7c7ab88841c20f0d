/*
 * Translates a VungleException's numeric code into Mediation load and show error enums. It also
 * formats a message from that code and the exception's localized message.
 */
package com.unity3d.mediation.vungleadapter.sdk;

import android.annotation.SuppressLint;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.vungle.warren.error.VungleException;

public class VungleErrorMapper {

    /**
     * Example: code 8 with message "x" gives "Vungle error with code (8) and message (x)".
     */
    static public String toMessage(final VungleException reason) {
        return "Vungle error with code (" + reason.getExceptionCode() + ") and message (" + reason.getLocalizedMessage() + ")";
    }

    // Cases are VungleException exception codes.
    @SuppressLint("SwitchIntDef")
    static public AdapterLoadError toLoadError(final VungleException reason) {
        // Code 1 maps to NO_FILL and code 8 to TOO_MANY_REQUESTS; any other code maps to
        // ADAPTER_AD_NETWORK_ERROR.
        switch (reason.getExceptionCode()) {
            case 1:
                return AdapterLoadError.NO_FILL;
            case 8:
                return AdapterLoadError.TOO_MANY_REQUESTS;
            default:
                return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
        }
    }

    @SuppressLint("SwitchIntDef")
    static public ShowError toShowError(final VungleException reason) {
        // Codes 1, 11, 19, 23 and 24 all map to AD_NOT_LOADED; any other code maps to
        // AD_NETWORK_ERROR.
        switch (reason.getExceptionCode()) {
            case 1:
            case 11:
            case 19:
            case 23:
            case 24:
                return ShowError.AD_NOT_LOADED;
            default:
                return ShowError.AD_NETWORK_ERROR;
        }
    }
}
