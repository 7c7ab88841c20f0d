/*
 * Starts the ironSource SDK for mediation through the shared IronSourceAdapter.INSTANCE wrapper,
 * and returns the header-bidding token from IronSource.a(). initialize first checks the appKey
 * parameter. If the wrapper is already initialized it reports success at once; otherwise it
 * forwards the wrapper's outcome to the caller's listener.
 */
package com.unity3d.mediation.ironsourceadapter;

import android.content.Context;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.ironsourceadapter.ad.AdapterFactory;
import com.unity3d.mediation.ironsourceadapter.ad.IronSourceAdapter;
import com.unity3d.mediation.ironsourceadapter.ad.IronSourceConfig;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public class IronSourceInitAdapter implements IMediationInitializationAdapter {

    private static final String TAG = "c";

    /**
     * This is the same INSTANCE used by the default constructors of the interstitial and rewarded
     * adapters, so an initialization done here is seen by their isInitialized checks.
     */
    private final AdapterFactory sdkWrapper;

    public IronSourceInitAdapter() {
        this.sdkWrapper = IronSourceAdapter.INSTANCE;
    }

    @Override
    public String getHeaderBiddingToken(Context context) {
        return IronSource.a();
    }

    @Override
    public void initialize(final Context context, final IMediationInitializationListener listener, MediationAdapterConfiguration configuration) {
        // The config is built before the appKey check but is only used if initialization actually
        // starts.
        IronSourceConfig config = IronSourceConfig.fromConfiguration(configuration);
        // A null or empty appKey fails at once with ADAPTER_PARAM_FAILURE and never reaches the
        // SDK wrapper.
        if (TextUtils.isEmpty(configuration.getAdapterParameter("appKey"))) {
            listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                    TAG + "IronSource's initialization not started. Ensure ironSource's applicationKey is populated on the dashboard.");
            return;
        }

        // When the wrapper is already initialized, success is reported directly and initialize is
        // not called a second time.
        if (sdkWrapper.isInitialized()) {
            listener.onInitialized();
            return;
        }

        sdkWrapper.initialize(context, config, new IMediationInitializationListener() {

            @Override
            public void onFailed(AdapterInitializationError error, String description) {
                // The wrapper's error and description are dropped, and the caller always gets
                // ADAPTER_PARAM_FAILURE. The ad classes still call initialize again on load if the
                // wrapper is not initialized.
                Logger.warning("IronSource's initialization via" + TAG + " failed. Will attempt to initialize on the first ad request to ironSource.");
                listener.onFailed(AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                        TAG + "Initialization Failed.");
            }

            @Override
            public void onInitialized() {
                listener.onInitialized();
            }
        });
    }
}
