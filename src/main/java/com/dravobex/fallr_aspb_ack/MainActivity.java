package com.dravobex.fallr_aspb_ack;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher activity: preloads the interstitial and rewarded ads through AdManager.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.loadInterstitialAd(this);
        AdManager.loadRewardedAd(this);
    }
}
