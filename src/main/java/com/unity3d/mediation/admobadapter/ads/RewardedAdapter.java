package com.unity3d.mediation.admobadapter.ads;

import android.app.Activity;
import android.content.Context;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * RewardedAdapter represents the standard rewarded interstitial ad operations claimed by the Mediation SDK.
 */
public interface RewardedAdapter {
    /**
     * Shows the rewarded interstitial, the success of the operation is notified via listener.
     * @param activity which can be used to route ad events and present ad in.
     * @param listener showing operation result.
     * @throws IllegalStateException when interstitial is not loaded.
     */
    void showAd(Activity activity, IMediationRewardedShowListener listener) throws IllegalStateException;

    /**
     * Loads the rewarded interstitial with AdMob config, the availability notified via listener.
     * @param context which can be used to get resources.
     * @param config configuration used for loading an ad.
     * @param listener loading operation result.
     */
    void loadAd(Context context, AdMobConfig config, IMediationRewardedLoadListener listener);
}
