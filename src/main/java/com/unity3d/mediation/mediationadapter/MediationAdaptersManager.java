/*
 * Enum singleton that serves as registry and factory for network adapters. Adapter infos reported
 * through logAdapterInfo are kept in an EnumMap keyed by network and read back by
 * getInfoForAdNetwork. Both methods are synchronized on INSTANCE because EnumMap itself is not
 * thread-safe. The three getters hold no state: each call switches on the network and returns a
 * fresh adapter instance, or null for a null network.
 */
package com.unity3d.mediation.mediationadapter;

import app.adapters.MediationAdapterInfo;
import com.unity3d.mediation.adcolonyadapter.AdColonyInitAdapter;
import com.unity3d.mediation.adcolonyadapter.AdColonyInterstitialAdapter;
import com.unity3d.mediation.adcolonyadapter.AdColonyRewardedAdapter;
import com.unity3d.mediation.admobadapter.AdMobInitAdapter;
import com.unity3d.mediation.admobadapter.AdMobInterstitialAdapter;
import com.unity3d.mediation.admobadapter.AdMobRewardedAdapter;
import com.unity3d.mediation.applovinadapter.AppLovinInitAdapter;
import com.unity3d.mediation.applovinadapter.AppLovinInterstitialAdapter;
import com.unity3d.mediation.applovinadapter.AppLovinRewardedAdapter;
import com.unity3d.mediation.ironsourceadapter.IronSourceInitAdapter;
import com.unity3d.mediation.ironsourceadapter.IronSourceInterstitialAdapter;
import com.unity3d.mediation.ironsourceadapter.IronSourceRewardedAdapter;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.unityadsadapter.UnityAdsInitAdapter;
import com.unity3d.mediation.unityadsadapter.UnityAdsInterstitialAdapter;
import com.unity3d.mediation.unityadsadapter.UnityAdsRewardedAdapter;
import com.unity3d.mediation.vungleadapter.VungleInterstitialAdapter;
import com.unity3d.mediation.vungleadapter.VungleRewardedAdapter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Keeps, per ad network, what the mediation core knows about its adapter, and hands out the
 * network's interstitial, rewarded and initialization adapters.
 */
public enum MediationAdaptersManager {
    /**
     * The only instance; the enum form guarantees a single registry per class loader.
     */
    INSTANCE;

    /**
     * Guarded by INSTANCE's monitor through the synchronized methods; EnumMap rejects null keys.
     */
    private final Map<AdNetwork, MediationAdapterInfo> adapterInfos = new EnumMap<>(AdNetwork.class);

    /** Records the adapter's info for its network and logs it. */
    public synchronized void logAdapterInfo(MediationAdapterInfo info) {
        // A second report for the same network replaces the first. An info whose adNetwork is null
        // makes EnumMap.put throw NullPointerException before anything is logged.
        adapterInfos.put(info.adNetwork, info);
        Logger.info("Adapter " + info.adNetwork + ": adapter version " + info.adapterVersion
                + ", SDK version " + info.sdkVersion);
    }

    /** The info recorded for the network, or null. */
    public synchronized MediationAdapterInfo getInfoForAdNetwork(AdNetwork adNetwork) {
        // Null when no info was ever logged for the network, and also for a null argument.
        return adapterInfos.get(adNetwork);
    }

    /** A new interstitial adapter of the network, or null for an unknown network. */
    public IMediationInterstitialAdapter getInterstitialAdapter(AdNetwork adNetwork) {
        // Without this check, a null value would make the switch on an enum throw
        // NullPointerException.
        if (adNetwork == null) {
            return null;
        }
        // Not synchronized, because the switch reads no shared state.
        switch (adNetwork) {
            case ADCOLONY:
                return new AdColonyInterstitialAdapter();
            case ADMOB:
                return new AdMobInterstitialAdapter();
            case APPLOVIN:
                return new AppLovinInterstitialAdapter();
            case IRONSOURCE:
                return new IronSourceInterstitialAdapter();
            case UNITY_ADS:
                return new UnityAdsInterstitialAdapter();
            // VUNGLE is the only AdNetwork constant not listed above, so it is the one network
            // that reaches this branch.
            default:
                return new VungleInterstitialAdapter();
        }
    }

    /** A new rewarded adapter of the network, or null for an unknown network. */
    public IMediationRewardedAdapter getRewardedAdapter(AdNetwork adNetwork) {
        if (adNetwork == null) {
            return null;
        }
        // Same mapping as the interstitial getter, with each network returning its rewarded
        // counterpart.
        switch (adNetwork) {
            case ADCOLONY:
                return new AdColonyRewardedAdapter();
            case ADMOB:
                return new AdMobRewardedAdapter();
            case APPLOVIN:
                return new AppLovinRewardedAdapter();
            case IRONSOURCE:
                return new IronSourceRewardedAdapter();
            case UNITY_ADS:
                return new UnityAdsRewardedAdapter();
            default:
                return new VungleRewardedAdapter();
        }
    }

    /** A new initialization adapter of the network, or null where it has none (Vungle initializes on load). */
    public IMediationInitializationAdapter getInitializationAdapter(AdNetwork adNetwork) {
        if (adNetwork == null) {
            return null;
        }
        switch (adNetwork) {
            case ADCOLONY:
                return new AdColonyInitAdapter();
            case ADMOB:
                return new AdMobInitAdapter();
            case APPLOVIN:
                return new AppLovinInitAdapter();
            case IRONSOURCE:
                return new IronSourceInitAdapter();
            case UNITY_ADS:
                return new UnityAdsInitAdapter();
            // Reached only by VUNGLE, the one constant without a case here, so callers get null
            // for it just as for a null argument.
            default:
                return null;
        }
    }
}
