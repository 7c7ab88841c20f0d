/*
 * Converts IronSource error objects into the mediation layer's load and show error enums and a
 * readable message, switching on the value of error.a().
 */
package com.unity3d.mediation.ironsourceadapter.ad;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;

public class IronSourceErrorMapper {

    /**
     * Uses both error.a() and error.b(): an a() of 509 with a b() of "x" gives "IronSource error
     * with code (509) and message (x)".
     */
    public static String getErrorMessage(com.ironsource.mediationsdk.o1.c_2 error) {
        return "IronSource error with code (" + error.a() + ") and message (" + error.b() + ")";
    }

    /**
     * Shared cases fall through to one return, so 1023 becomes NO_FILL like 509, and an unlisted
     * value such as 600 becomes ADAPTER_AD_NETWORK_ERROR.
     */
    public static AdapterLoadError toAdapterLoadError(com.ironsource.mediationsdk.o1.c_2 error) {
        switch (error.a()) {
            case 508:
                return AdapterLoadError.INITIALIZATION_ERROR;
            case 509:
            case 1023:
                return AdapterLoadError.NO_FILL;
            case 524:
            case 526:
                return AdapterLoadError.TOO_MANY_REQUESTS;
            default:
                return AdapterLoadError.ADAPTER_AD_NETWORK_ERROR;
        }
    }

    /**
     * Only the codes treated as NO_FILL on load (509 and 1023) become AD_NOT_LOADED on show; every
     * other value becomes AD_NETWORK_ERROR.
     */
    public static ShowError toShowError(com.ironsource.mediationsdk.o1.c_2 error) {
        switch (error.a()) {
            case 509:
            case 1023:
                return ShowError.AD_NOT_LOADED;
            default:
                return ShowError.AD_NETWORK_ERROR;
        }
    }
}
