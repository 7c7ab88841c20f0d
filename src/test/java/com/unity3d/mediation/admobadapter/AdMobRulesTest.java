/*
 * Checks AdMobErrorMapper. The tests expect codes 3 and 9 to map to NO_FILL for loads and
 * AD_NOT_LOADED for shows, and the other sampled codes to map to the generic network errors. Both
 * message formatters must produce the same text for the same code and message. Plain JUnit is
 * enough here, because only the Google ads error value types are built.
 */
package com.unity3d.mediation.admobadapter;

import static com.unity3d.mediation.admobadapter.ads.AdMobErrorMapper.*;
import static org.junit.Assert.assertEquals;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;

import org.junit.Test;

public class AdMobRulesTest {

    @Test
    public void mapsNoFillCodesApartFromOthersAndFormatsMessages() {
        for (int code : new int[] {3, 9}) {
            assertEquals(AdapterLoadError.NO_FILL, toAdapterLoadError(new LoadAdError(code, "m")));
            assertEquals(ShowError.AD_NOT_LOADED, toShowError(new AdError(code, "m")));
        }
        // These codes sit on both sides of the no-fill codes, and all are expected to fall to the
        // network-error branch.
        for (int code : new int[] {0, 1, 2, 8, 10}) {
            assertEquals(AdapterLoadError.ADAPTER_AD_NETWORK_ERROR, toAdapterLoadError(new LoadAdError(code, "m")));
            assertEquals(ShowError.AD_NETWORK_ERROR, toShowError(new AdError(code, "m")));
        }
        String message = "AdMob error with code (3) and message (No fill)";
        // An AdError and a LoadAdError with equal code and message must format identically.
        assertEquals(message, formatAdError(new AdError(3, "No fill")));
        assertEquals(message, formatLoadError(new LoadAdError(3, "No fill")));
    }
}
