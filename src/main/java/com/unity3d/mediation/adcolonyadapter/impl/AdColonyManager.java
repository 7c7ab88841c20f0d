package com.unity3d.mediation.adcolonyadapter.impl;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

/**
 * Configuration entry points plus factories for the controllers. initialize reuses the zones
 * already configured, so only initializeWithParams can set a new zone list. isInvalidZoneId checks
 * against that list.
 */
public interface AdColonyManager
{
    /**
     * Initializes AdColony with the zone IDs that are already configured.
     * The application context of the given context is used for configuring AdColony.
     *
     * @param context                   The current context.
     * @param params          The {@link AdColonyParams} to get adapter information from
     * @param initializationListener    the {@link IMediationInitializationListener} to call back to.
     */
    void initialize(Context context, AdColonyParams params, IMediationInitializationListener initializationListener);

    /**
     * Initializes AdColony with the zone IDs configured in the given parameters.
     */
    void initializeWithParams(Context context, AdColonyParams params, IMediationInitializationListener callback);

    InterstitialAdController createInterstitialController();

    RewardedAdController createRewardedController();

    /**
     * Verify if the AdColony zone ID is valid
     *
     * @param zoneID The zone ID to check
     * @return true if the supplied zone ID is null, empty or not among the configured zone IDs, false otherwise
     */
    boolean isInvalidZoneId(String zoneID);
}
