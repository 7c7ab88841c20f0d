/*
 * Binds the shared WaterfallAd flow to the rewarded format: each line item's ad comes from the
 * network's rewarded adapter, adapter load callbacks become ItemListener calls, and the
 * waterfall's final outcome goes to the listener given to load. show takes the loaded ad once and
 * relays the network's show callbacks, reporting shows, show failures and rewards to diagnostics
 * before passing them to the app's listener.
 */
package com.unity3d.mediation;

import android.app.Activity;

import app.diagnostics.proto.events.DiagnosticsEnums;

import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

/**
 * A rewarded ad unit the app loads and shows through mediation; the network's reward is passed on.
 */
public class RewardedAd extends WaterfallAd<IMediationRewardedAd> {
    private IRewardedAdLoadListener loadListener;

    public RewardedAd(Activity activity, String adUnitId) {
        super(activity, adUnitId, DiagnosticsEnums.AdUnitType.AD_UNIT_TYPE_REWARDED);
    }

    public void load(IRewardedAdLoadListener listener) {
        // Each call replaces the listener, and onLoaded and onFailedLoad read this field, so load
        // must run before the waterfall can report an outcome.
        loadListener = listener;
        startLoad();
    }

    public void show(IRewardedAdShowListener listener) {
        IMediationRewardedAd ad = takeLoadedAd();
        // With no loaded ad, or after an earlier show already took it, the listener fails at once
        // with AD_NOT_LOADED and no diagnostics event is sent.
        if (ad == null) {
            listener.onRewardedFailedShow(this, ShowError.AD_NOT_LOADED, "No rewarded ad is loaded");
            return;
        }
        ad.show(activity, new IMediationRewardedShowListener() {
            @Override
            public void onShown() {
                reportShown();
                listener.onRewardedShowed(RewardedAd.this);
            }

            // Impressions are not passed on to the app.
            @Override
            public void onImpression() {
            }

            @Override
            public void onClicked() {
                listener.onRewardedClicked(RewardedAd.this);
            }

            @Override
            public void onClosed() {
                listener.onRewardedClosed(RewardedAd.this);
            }

            @Override
            public void onFailed(ShowError error, String message) {
                reportShowFailed(error);
                listener.onRewardedFailedShow(RewardedAd.this, error, message);
            }

            @Override
            public void onUserRewarded(IMediationReward reward) {
                // The reward is reported with the network and instance stored when the ad loaded;
                // takeLoadedAd clears only the ad, so these still name the ad being shown.
                mediation.reporter.onRewardedAdUserRewarded(mediation.gameId, loadedInstance, adUnitId,
                        loadedNetwork, reward.getType(), reward.getAmount());
                // The wrapper asks the network's reward on each getter call rather than holding
                // copied values.
                listener.onUserRewarded(RewardedAd.this, new IReward() {
                    @Override
                    public String getAmount() {
                        return reward.getAmount();
                    }

                    @Override
                    public String getType() {
                        return reward.getType();
                    }
                });
            }
        });
    }

    @Override
    IMediationRewardedAd createAd(AdNetwork network, MediationAdapterConfiguration configuration) {
        IMediationRewardedAdapter adapter = MediationAdaptersManager.INSTANCE.getRewardedAdapter(network);
        // A network without a rewarded adapter yields null, which the waterfall treats as a failed
        // line item before moving to the next.
        return adapter == null ? null : adapter.createRewardedAd(activity, configuration);
    }

    @Override
    String adSourceInstance(IMediationRewardedAd ad) {
        return ad.getAdSourceInstance();
    }

    @Override
    void loadAd(IMediationRewardedAd ad, ItemListener listener) {
        // The network's load callbacks are forwarded unchanged, so its success or failure drives
        // the waterfall's next step.
        ad.load(new IMediationRewardedLoadListener() {
            @Override
            public void onLoaded() {
                listener.onLoaded();
            }

            @Override
            public void onFailed(AdapterLoadError error, String message) {
                listener.onFailed(error, message);
            }
        });
    }

    @Override
    void onLoaded() {
        loadListener.onRewardedLoaded(this);
    }

    @Override
    void onFailedLoad(LoadError error, String message) {
        loadListener.onRewardedFailedLoad(this, error, message);
    }
}
