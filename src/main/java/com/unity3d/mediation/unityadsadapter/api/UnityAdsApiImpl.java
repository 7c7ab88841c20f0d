/*
 * Passes each UnityAdsApi call unchanged to the matching static UnityAds method, with one
 * exception. buildMetaData reads the GDPR and CCPA consent statuses from the mediation
 * configuration, turns each into a tri-state flag with toConsentFlag, and writes only the definite
 * answers into a Unity Ads MetaData object. Callers reach the class through the shared static
 * instance field.
 */
package com.unity3d.mediation.unityadsadapter.api;

import android.app.Activity;
import android.content.Context;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsLoadOptions;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

import java.util.Map;

/**
 * Implementation of the UnityAdsApi to isolate the static APIs.
 */
public class UnityAdsApiImpl implements UnityAdsApi {

    /**
     * Maps a consent status to a tri-state flag. GIVEN gives TRUE and DENIED gives FALSE. Null or
     * any other status gives null, which buildMetaData reads as leaving that key unset.
     */
    private Boolean toConsentFlag(final ConsentStatus status) {
        if (status == null) { return null; }

        switch (status) {
            case GIVEN:
                return Boolean.TRUE;
            case DENIED:
                return Boolean.FALSE;
            default:
                return null;
        }
    }

    @Override
    public void show(final Context context, final String placementId, final UnityAdsShowOptions options, final IUnityAdsShowListener listener) {
        // The context must be an Activity, because UnityAds.show takes one; any other Context type
        // makes this cast throw ClassCastException.
        UnityAds.show((Activity) context, placementId, options, listener);
    }

    @Override
    public MetaData buildMetaData(final Context context, final MediationAdapterConfiguration configuration) {
        // The configuration must return a non-null map here. A law missing from the map gives null
        // from get, and so no key is written for it.
        final Map<DataPrivacyLaw, ConsentStatus> privacyLawParameters = configuration.getPrivacyLawParameters();

        final Boolean gdprFlag = toConsentFlag(privacyLawParameters.get(DataPrivacyLaw.GDPR));
        final Boolean ccpaFlag = toConsentFlag(privacyLawParameters.get(DataPrivacyLaw.CCPA));

        final MetaData metaData = new MetaData(context);

        // Keys are set only for laws with a definite answer. For example, GDPR GIVEN with no CCPA
        // entry sets gdpr.consent to true and leaves privacy.consent out.
        if (gdprFlag != null) { metaData.set("gdpr.consent", gdprFlag); }
        if (ccpaFlag != null) { metaData.set("privacy.consent", ccpaFlag); }
        // The values are committed before the object is returned, so callers do not need to commit
        // it again.
        metaData.commit();

        return metaData;
    }

    @Override
    public void initialize(final Context context, final String gameId, final boolean testMode, final boolean enablePerPlacementLoad, final IUnityAdsInitializationListener listener) {
        UnityAds.initialize(context, gameId, testMode, enablePerPlacementLoad, listener);
    }

    @Override
    public void load(final String placementId, final UnityAdsLoadOptions options, final IUnityAdsLoadListener listener) {
        UnityAds.load(placementId, options, listener);
    }

    @Override
    public UnityAds.PlacementState getPlacementState(final String placementId) {
        return UnityAds.getPlacementState(placementId);
    }

    @Override
    public boolean isInitialized() {
        return UnityAds.isInitialized();
    }

    /**
     * The class keeps no fields of its own, so this one shared object can serve every caller.
     */
    public static final UnityAdsApi instance = new UnityAdsApiImpl();
}
