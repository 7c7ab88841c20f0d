package com.unity3d.mediation.vungleadapter.sdk;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * A convenient interface to communicate with Vungle SDK.
 */
public interface VungleSdkWrapper {
    /**
     * @return whether the SDK is initialized or not
     */
    public boolean isInitialized();

    /**
     * Creates the instance of {@link VungleRewardedAd}
     *
     * @param placementId the placement id of the {@link VungleRewardedAd}
     * @return instance of {@link VungleRewardedAd}
     */
    public VungleRewardedAd getRewardedAd(final String placementId);

    /**
     * Creates the instance of {@link VungleInterstitialAd}
     *
     * @param placementId the placement id of the {@link VungleInterstitialAd}
     * @return instance of {@link VungleInterstitialAd}
     */
    public VungleInterstitialAd getInterstitialAd(final String placementId);

    /**
     * Initializes the Vungle SDK
     *
     * @param context The context
     * @param config The {@link VungleConfig} containing Vungle SDK params.
     * @param listener Listener to call callbacks on.
     */
    public void init(final Context context, final VungleConfig config, final IMediationInitializationListener listener);
}
