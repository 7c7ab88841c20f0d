/*
 * Builds rewarded ads by reading the two dialog flags from the adapter configuration on top of the
 * common AdColony parameters, and pairs each ad with a new controller. Each adapter owns one
 * manager, but the manager's configuration state is static and so is shared with every other
 * manager.
 */
package com.unity3d.mediation.adcolonyadapter;

import android.content.Context;

import com.unity3d.mediation.adcolonyadapter.impl.AdColonyManager;
import com.unity3d.mediation.adcolonyadapter.impl.AdColonyManagerImpl;
import com.unity3d.mediation.adcolonyadapter.impl.AdColonyParams;
import com.unity3d.mediation.adcolonyadapter.impl.AdColonyRewardedParams;
import com.unity3d.mediation.adcolonyadapter.impl.RewardedAdController;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedAdapter;

public class AdColonyRewardedAdapter implements IMediationRewardedAdapter {
    final AdColonyManager manager = new AdColonyManagerImpl();

    /**
     * Create an {@link AdColonyRewardedParams} instance from an instance of {@link MediationAdapterConfiguration}
     * @param configuration The source {@link MediationAdapterConfiguration}
     * @return an instance of {@link AdColonyRewardedParams}.
     */
    private AdColonyRewardedParams parseRewardedConfig(MediationAdapterConfiguration configuration)
    {
        String confirmationDialogEnabledString = configuration.getAdapterParameter("confirmationDialogEnabled");
        String resultDialogEnabledString = configuration.getAdapterParameter("resultDialogEnabled");

        // Boolean.parseBoolean accepts only "true", ignoring case. So "TRUE" enables the dialog,
        // while "yes" or "1" leave it off, and a missing parameter also means off.
        boolean confirmationDialogEnabled = confirmationDialogEnabledString != null ? Boolean.parseBoolean(confirmationDialogEnabledString) : false;
        boolean resultDialogEnabled = resultDialogEnabledString != null ? Boolean.parseBoolean(resultDialogEnabledString) : false;

        // The copy constructor turns a null app or zone ID into an empty string and a null zone
        // list into an empty array.
        return new AdColonyRewardedParams(AdColonyParams.fromConfiguration(configuration), confirmationDialogEnabled, resultDialogEnabled);
    }

    @Override
    public IMediationRewardedAd createRewardedAd(Context context, MediationAdapterConfiguration configuration) {
        RewardedAdController controller = manager.createRewardedController();
        AdColonyRewardedParams params = parseRewardedConfig(configuration);
        return new AdColonyRewardedAd(this, context, params, controller);
    }
}
