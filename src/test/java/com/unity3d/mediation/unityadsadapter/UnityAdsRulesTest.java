/*
 * Checks UnityAdsErrorMapper's mapping of Unity Ads load and show reasons to mediation errors, and
 * the exact text of its load and show messages. The load message appends the placement id after
 * the code and message, while the show message ends after the message.
 */
package com.unity3d.mediation.unityadsadapter;

import static com.unity3d.mediation.unityadsadapter.api.UnityAdsErrorMapper.*;
import static org.junit.Assert.assertEquals;

import com.unity3d.ads.UnityAds.UnityAdsLoadError;
import com.unity3d.ads.UnityAds.UnityAdsShowError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;

import org.junit.Test;

public class UnityAdsRulesTest {

    /** The stand-in's enums hold only these reasons, so the default branches cannot be reached. */
    @Test
    public void mapsLoadAndShowErrorsAndFormatsMessages() {
        assertEquals(AdapterLoadError.NO_FILL, toAdapterLoadError(UnityAdsLoadError.NO_FILL));
        assertEquals(AdapterLoadError.INITIALIZATION_ERROR, toAdapterLoadError(UnityAdsLoadError.INITIALIZE_FAILED));
        assertEquals(ShowError.AD_NOT_LOADED, toShowError(UnityAdsShowError.NOT_READY));
        // The reason's enum name fills the code slot, so the code appears as text such as NO_FILL
        // rather than as a number.
        assertEquals("UnityAds load error with code (NO_FILL) and message (No fill) for placementId (p)",
                loadErrorMessage(UnityAdsLoadError.NO_FILL, "No fill", "p"));
        assertEquals("UnityAds show error with code (NOT_READY) and message (m)",
                showErrorMessage(UnityAdsShowError.NOT_READY, "m"));
    }
}
