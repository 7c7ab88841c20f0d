/*
 * Defines the callbacks through which mediation code reports its lifecycle to diagnostics:
 * initialization, instantiation and tracking errors, ad unit creation, load, show and reward, and
 * waterfall depth. Every event method takes requestId first, and DiagnosticEventReporter writes it
 * as the event's request id. setSessionId and setEnabled send nothing; they change state that
 * later events read.
 */
package app.diagnostics;

import app.diagnostics.proto.events.DiagnosticsEnums;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import java.util.Map;

public interface DiagnosticsListener {

    /**
     * A null session id makes later events omit the session field in DiagnosticEventReporter.
     */
    void setSessionId(String sessionId);

    /**
     * Disabling drops every later event before it is built.
     */
    void setEnabled(boolean enabled);

    void onMediationInitCalled(String requestId, String adSourceInstanceId);

    void onAdapterInitCalled(
            String requestId,
            String adNetworkAdSourceInstanceId,
            AdNetwork adNetwork,
            Map<String, String> adapterVersionInfo,
            Enums.UsageType usageType);

    void onInstantiationProtoParseFailed(
            String requestId, String adSourceInstanceId);

    void onInstantiationHttpError(String requestId, String adSourceInstanceId, String url, int statusCode);

    /**
     * The parameter order differs from the other callbacks: placementId comes before lineItemId.
     */
    void onTrackingHttpError(String requestId,
                             String placementId,
                             String lineItemId,
                             String url,
                             String message,
                             int errorResponseCode);

    /**
     * DiagnosticEventReporter reports only rewarded and interstitial types and ignores the rest;
     * the same holds for every method here that takes an AdUnitType.
     */
    void onAdUnitCreated(String requestId, DiagnosticsEnums.AdUnitType adUnitType, String adUnitId);

    void onAdUnitLoadStarted(String requestId, DiagnosticsEnums.AdUnitType adUnitType, String adUnitId);

    /**
     * DiagnosticEventReporter converts loadDuration with Utils.toMillis before reporting it.
     */
    void onAdUnitLoaded(String requestId,
                        DiagnosticsEnums.AdUnitType adUnitType,
                        String adUnitId,
                        String placementId,
                        AdNetwork adNetwork,
                        Enums.UsageType usageType,
                        long loadDuration);

    void onAdUnitLoadFailed(String requestId,
                            DiagnosticsEnums.AdUnitType adUnitType,
                            String adUnitId,
                            String placementId,
                            LoadError loadError,
                            long loadDuration);

    void onAdapterLoadFailed(String requestId,
                             String adUnitId,
                             String adNetworkAdSourceInstanceId,
                             String placementId,
                             AdNetwork adNetwork,
                             AdapterLoadError adapterLoadError,
                             String message,
                             long loadDuration);

    void onFailedToInitializeSdk(
            String requestId, String adSourceInstanceId, String message);

    /**
     * DiagnosticEventReporter casts timeToInitializeMillis straight to int, with no unit
     * conversion.
     */
    void onAdapterInitSucceeded(String requestId,
                                String adNetworkAdSourceInstanceId,
                                AdNetwork adNetwork,
                                Map<String, String> adapterVersionInfo,
                                long timeToInitializeMillis);

    void onAdapterInitFailed(String requestId,
                             String adNetworkAdSourceInstanceId,
                             AdNetwork adNetwork,
                             Map<String, String> adapterVersionInfo,
                             long timeToInitializeMillis,
                             String message,
                             AdapterInitializationError adapterInitializationError);

    void onAdUnitShown(String requestId,
                       DiagnosticsEnums.AdUnitType adUnitType,
                       String adUnitId,
                       String placementId,
                       AdNetwork adNetwork,
                       Enums.UsageType usageType,
                       long adUnitLoadedToAdUnitShown);

    void onAdUnitShowFailed(String requestId,
                            DiagnosticsEnums.AdUnitType adUnitType,
                            String adUnitId,
                            String placementId,
                            String adNetworkAdSourceInstanceId,
                            AdNetwork adNetwork,
                            Enums.UsageType usageType,
                            ShowError showError);

    void onRewardedAdUserRewarded(String requestId, String adSourceInstanceId, String placementId, AdNetwork adNetwork, String rewardType, String rewardAmount);

    void onGetHbTokenFailed(String requestId, String adSourceInstanceId, AdNetwork adNetwork);

    /**
     * adSourceInstanceId is passed on as the event's ad source instance id; waterfallId becomes a
     * property and the size a metric.
     */
    void onWaterfallTotalDepth(String requestId, String adSourceInstanceId, String placementId, String waterfallId, int totalWaterfallSize);

    /**
     * loadedDepth is reported under the metric WATERFALL_LOADED_DEPTH.
     */
    void onWaterfallLoadedDepth(String requestId, String adSourceInstanceId, String placementId, String waterfallId, int totalWaterfallSize, int loadedDepth);
}
