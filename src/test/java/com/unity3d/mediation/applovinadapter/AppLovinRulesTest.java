/*
 * Checks three parts of the AppLovin adapter: its error mapping, its translation of GDPR and CCPA
 * consent into AppLovinConfig values, and AppLovinRewarded's reward rule. The reward test calls
 * the rewarded ad's playback-ended and reward-verified callbacks directly, in either order. It
 * expects exactly one onUserRewarded, and only when the video was fully watched and the reward was
 * verified.
 */
package com.unity3d.mediation.applovinadapter;

import static com.unity3d.mediation.ConsentStatus.DENIED;
import static com.unity3d.mediation.ConsentStatus.GIVEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.applovin.sdk.AppLovinAd;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.applovinadapter.ads.AppLovinConfig;
import com.unity3d.mediation.applovinadapter.ads.AppLovinErrors;
import com.unity3d.mediation.applovinadapter.ads.AppLovinRewarded;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationReward;
import com.unity3d.mediation.mediationadapter.rewarded.IMediationRewardedShowListener;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLovinRulesTest {

    @Test
    public void mapsOnly204ToNoFillAndFormatsMessage() {
        assertEquals(AdapterLoadError.NO_FILL, AppLovinErrors.mapLoadError(204));
        // Negative values, zero and codes next to 204 all fall to the generic network error, so
        // only the exact code 204 means no fill.
        for (int code : new int[] {-1, 0, 200, 205, -500}) {
            assertEquals(AdapterLoadError.ADAPTER_AD_NETWORK_ERROR, AppLovinErrors.mapLoadError(code));
        }
        // Only the prefix is checked, so any message text may follow the opening parenthesis.
        assertTrue(AppLovinErrors.formatErrorMessage(204).startsWith("AppLovin error with code (204) and message ("));
    }

    private static String consents(ConsentStatus gdpr, ConsentStatus ccpa) {
        Map<DataPrivacyLaw, ConsentStatus> privacy = new EnumMap<>(DataPrivacyLaw.class);
        if (gdpr != null) privacy.put(DataPrivacyLaw.GDPR, gdpr);
        if (ccpa != null) privacy.put(DataPrivacyLaw.CCPA, ccpa);
        // The params map is empty because only the privacy map feeds these consent values.
        AppLovinConfig config = AppLovinConfig.fromConfiguration(new MediationAdapterConfiguration(new HashMap<>(), privacy));
        return config.getGdprConsent() + "/" + config.getCcpaConsent();
    }

    /** GDPR "true" means consent; CCPA "true" means do not sell. */
    @Test
    public void mapsGivenDeniedAndAbsentConsent() {
        // GIVEN GDPR with DENIED CCPA therefore gives true for both, and the reverse pair gives
        // false for both.
        assertEquals("true/true", consents(GIVEN, DENIED));
        assertEquals("false/false", consents(DENIED, GIVEN));
        assertEquals("null/null", consents(null, null));
    }

    /** Drives the rewarded ad's listener methods for one show; returns the rewards reported as "type amount;". */
    private static String reward(AppLovinRewarded rewarded, boolean verifyFirst, boolean fullyWatched) {
        StringBuilder rewards = new StringBuilder();
        // No ad is loaded, so showAd only fails, but it sets the show listener the callbacks use.
        rewarded.showAd(RuntimeEnvironment.getApplication(), new IMediationRewardedShowListener() {
            public void onShown() {}
            public void onImpression() {}
            public void onClicked() {}
            public void onClosed() {}
            public void onFailed(ShowError error, String message) {}
            public void onUserRewarded(IMediationReward reward) {
                rewards.append(reward.getType()).append(' ').append(reward.getAmount()).append(';');
            }
        });
        // An ad built from a zone name alone is enough to pass to the callbacks.
        AppLovinAd ad = new AppLovinAd("zone");
        Map<String, String> map = new HashMap<>();
        map.put("currency", "coins");
        // The reward's type and amount come from this map: "coins" and 5.
        map.put("amount", "5");
        if (verifyFirst) rewarded.userRewardVerified(ad, map);
        // A partial watch passes 40 and false, and a full watch passes 100 and true.
        rewarded.videoPlaybackEnded(ad, fullyWatched ? 100 : 40, fullyWatched);
        if (!verifyFirst) rewarded.userRewardVerified(ad, map);
        return rewards.toString();
    }

    @Test
    public void rewardsOnlyAfterFullWatchAndVerificationInEitherOrder() {
        // Both call orders reward exactly once after a full watch, and neither order rewards after
        // a partial one.
        assertEquals("coins 5;", reward(new AppLovinRewarded(null, "zone"), false, true));
        assertEquals("coins 5;", reward(new AppLovinRewarded(null, "zone"), true, true));
        assertEquals("", reward(new AppLovinRewarded(null, "zone"), false, false));
        assertEquals("", reward(new AppLovinRewarded(null, "zone"), true, false));
        // A second show of the same ad waits for its own verification and reports once.
        AppLovinRewarded rewarded = new AppLovinRewarded(null, "zone");
        assertEquals("coins 5;", reward(rewarded, true, true));
        assertEquals("coins 5;", reward(rewarded, false, true));
    }
}
