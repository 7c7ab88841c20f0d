package com.unity3d.mediation.applovinadapter.ads;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * Rewarded ad operations of the AppLovin adapter.
 */
public interface AppLovinRewardedAdapter {
    /**
     * Loads the rewarded interstitial with AppLovin config, the availability notified via listener.
     * @param listener loading operation result.
     */
    void loadAd(IMediationRewardedLoadListener listener);

    /**
     * Shows the rewarded interstitial, the success of the operation is notified via listener.
     * @param context which can be used for showing rewarded interstitial.
     * @param listener showing operation result.
     */
    void showAd(Context context, IMediationRewardedShowListener listener);
}
