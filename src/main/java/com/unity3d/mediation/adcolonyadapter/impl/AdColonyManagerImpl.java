/*
 * Configures the AdColony SDK once per process and answers later initialization requests from
 * recorded static state: the app ID, the configured zones and whether configuration succeeded.
 * Requests are checked in order for a missing app ID, for a different app ID after a success, and
 * for a zone set that needs configuring. Otherwise only the app options are refreshed. Success is
 * reported to the listener and then logged with the adapter info.
 */
package com.unity3d.mediation.adcolonyadapter.impl;

import android.app.Application;
import android.content.Context;

import com.adcolony.sdk.AdColony;
import com.unity3d.mediation.adcolonyadapter.AdapterInfoProvider;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

import java.util.Arrays;

public class AdColonyManagerImpl implements AdColonyManager
{
    /**
     * Static, so every manager instance, interstitial or rewarded, sees the same configuration.
     */
    public static String configuredAppId;
    private static String[] configuredZoneIds;
    private static boolean initialized = false;

    private synchronized void initialize(
        Application application,
        String[] zoneIds,
        AdColonyParams params,
        IMediationInitializationListener initializationListener
    )
    {
        String appID = params.appId();
        // params.appId() turns null into an empty string, so the empty check also covers a missing
        // ID.
        if (appID == null || appID.isEmpty())
        {
            if (initializationListener != null)
            {
                initializationListener.onFailed(
                    AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                    "AdColony's initialization failed. Cannot be configured with an empty appID"
                );
            }
            // Returning here leaves the stored state untouched.
            return;
        }
        else if (initialized && !appID.equals(configuredAppId))
        {
            if (initializationListener != null)
            {
                initializationListener.onFailed(
                    AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                    "AdColony's initialization failed. AdColony already configured with another appID"
                );
            }
            return;
        }
        else if (needsConfigure(zoneIds))
        {
            boolean result = AdColonyConfigurer.configure(application, AdColonyConfigurer.buildAppOptions(params), appID, zoneIds);
            // Stored before the listener is told, as its zone check reads them, and even when
            // configure fails: initialized then stays false, so the next call configures again.
            // The stored zones are the ones just configured.
            configuredAppId = params.appId();
            configuredZoneIds = zoneIds;
            initialized = result;
            if (initializationListener != null)
            {
                if (result)
                {
                    notifyInitialized(initializationListener);
                }
                else
                {
                    initializationListener.onFailed(
                        AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                        "AdColony's initialization failed. Passed data invalid"
                    );
                }
            }
        }
        else
        {
            // Already configured with these zones: only refresh the app options.
            AdColony.setAppOptions(AdColonyConfigurer.buildAppOptions(params));
            // notifyInitialized skips a null listener but still logs the adapter info.
            notifyInitialized(initializationListener);
        }
    }

    private void notifyInitialized(IMediationInitializationListener initializationListener)
    {
        if (initializationListener != null)
        {
            initializationListener.onInitialized();
        }

        MediationAdaptersManager.INSTANCE.logAdapterInfo(AdapterInfoProvider.INSTANCE.getAdapterInfo());
    }

    /**
     * AdColony has to be configured unless it already was, with the same number of zone IDs
     * which together contain all of the given ones.
     */
    private boolean needsConfigure(String[] zoneIds)
    {
        if (!initialized)
        {
            return true;
        }

        // Worked cases with zones {a, b} configured: {b, a} has the same length and is contained,
        // so nothing is reconfigured. {a} differs in length and {a, c} lacks c, so both
        // reconfigure.
        if (configuredZoneIds == null || zoneIds.length != configuredZoneIds.length)
        {
            return true;
        }

        return !Arrays.asList(configuredZoneIds).containsAll(Arrays.asList(zoneIds));
    }

    @Override
    public InterstitialAdController createInterstitialController()
    {
        return new AdColonyInterstitialController();
    }

    @Override
    public RewardedAdController createRewardedController() {
        return new AdColonyRewardedController();
    }

    @Override
    public boolean isInvalidZoneId(String zoneID)
    {
        // With zones {a, b} configured, "b" is valid, while "c", "" and null are invalid.
        return zoneID == null || zoneID.isEmpty() || !Arrays.asList(configuredZoneIds).contains(zoneID);
    }

    @Override
    public void initialize(Context context, AdColonyParams params, IMediationInitializationListener listener)
    {
        // This path reuses the zones already stored, so after a success needsConfigure compares
        // them with themselves and only the app options are refreshed. Before any configuration
        // the list is empty, and AdColony is configured with no zones.
        String[] zones = configuredZoneIds == null ? new String[0] : configuredZoneIds;
        initialize((Application) context.getApplicationContext(), zones, params, listener);
    }

    @Override
    public void initializeWithParams(Context context, AdColonyParams params, IMediationInitializationListener startupListener)
    {
        // Here the zones come from the parameters, so a new or changed list triggers a fresh
        // configure.
        initialize((Application) context.getApplicationContext(), params.configuredZoneIds(), params, startupListener);
    }
}
