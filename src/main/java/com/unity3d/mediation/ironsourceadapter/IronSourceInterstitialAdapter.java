/*
 * Builds IronSourceInterstitialAd objects from a mediation configuration. It picks a plain
 * interstitial or one tied to the placement given in the "adm" parameter. It also holds the SDK
 * wrapper that its ads use for their initialization checks.
 */
package com.unity3d.mediation.ironsourceadapter;

import android.content.Context;
import android.text.TextUtils;

import com.unity3d.mediation.ironsourceadapter.ad.AdapterFactory;
import com.unity3d.mediation.ironsourceadapter.ad.InterstitialAd;
import com.unity3d.mediation.ironsourceadapter.ad.IronSourceAdapter;
import com.unity3d.mediation.ironsourceadapter.ad.IronSourceConfig;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.interstitial.IMediationInterstitialAdapter;

public class IronSourceInterstitialAdapter implements IMediationInterstitialAdapter {

    final AdapterFactory sdkWrapper;

    public IronSourceInterstitialAdapter() {
        this(IronSourceAdapter.INSTANCE);
    }

    /**
     * Package-private, so a different AdapterFactory can be supplied; the public constructor uses
     * IronSourceAdapter.INSTANCE.
     */
    IronSourceInterstitialAdapter(AdapterFactory sdkWrapper) {
        this.sdkWrapper = sdkWrapper;
    }

    @Override
    public IMediationInterstitialAd createInterstitialAd(Context context, MediationAdapterConfiguration configuration) {

        IronSourceConfig ironSourceConfig = IronSourceConfig.fromConfiguration(configuration);
        String placement = configuration.getAdapterParameter("adm");
        // A null or empty "adm" selects createInterstitialAd(instanceId). Any non-empty value, for
        // example "abc", selects createInterstitialAdWithPlacement(instanceId, "abc").
        InterstitialAd interstitialAd = TextUtils.isEmpty(placement)
                ? sdkWrapper.createInterstitialAd(ironSourceConfig.getInstanceId())
                : sdkWrapper.createInterstitialAdWithPlacement(ironSourceConfig.getInstanceId(), placement);
        // Creating the ad does not load it; calling load on the returned object does that.
        return new IronSourceInterstitialAd(this, context, interstitialAd, ironSourceConfig);
    }
}
