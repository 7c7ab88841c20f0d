package com.unity3d.mediation.mediationadapter;

import android.content.Context;

/**
 * Initializes one network's SDK and gives its header-bidding token.
 */
public interface IMediationInitializationAdapter {
    String getHeaderBiddingToken(Context context);

    void initialize(Context context, IMediationInitializationListener listener, MediationAdapterConfiguration configuration);
}
