/*
 * Declares the callbacks a tracker receives across an SDK run: initialization start and end,
 * free-form SDK events, warnings and errors, each stage of an ad's life from request to close, and
 * the start and end of network and waterfall phases. It holds no state of its own. The ids that
 * tie calls together are passed on every call, and a ConfigInfo supplies the instance, mediation
 * config and waterfall ids where a method takes one.
 */
package app.diagnostics;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

public interface AnalyticsTracker {

    void logInitStart(ConfigInfo configInfo, String sessionId, String adUnitId, String placementId, String instanceId);

    void logInitEnd(ConfigInfo configInfo, String sessionId, String adUnitId, String placementId, String instanceId);

    void logSdkEvent(String name, String message);

    void logSdkWarning(String name, String message);

    void logSdkError(String name, String message);


    /**
     * The seven ad-lifecycle methods share one parameter list, so a caller can pass the same
     * values through request, load, show, click and close.
     */
    void logAdRequest(String sessionId, AdNetwork network, ConfigInfo configInfo, String adUnitId, String placementId, String instanceId, Enums.UsageType usageType, String format);

    void logAdLoadStart(String sessionId, AdNetwork network, ConfigInfo configInfo, String adUnitId, String placementId, String instanceId, Enums.UsageType usageType, String format);

    void logAdLoadFailure(String sessionId, AdNetwork network, ConfigInfo configInfo, String adUnitId, String placementId, String instanceId, Enums.UsageType usageType, String format);

    void logAdLoaded(String sessionId, AdNetwork network, ConfigInfo configInfo, String adUnitId, String placementId, String instanceId, Enums.UsageType usageType, String format);

    void logAdShow(String sessionId, AdNetwork network, ConfigInfo configInfo, String adUnitId, String placementId, String instanceId, Enums.UsageType usageType, String format);

    void logAdClick(String sessionId, AdNetwork network, ConfigInfo configInfo, String adUnitId, String placementId, String instanceId, Enums.UsageType usageType, String format);

    void logAdClose(String sessionId, AdNetwork network, ConfigInfo configInfo, String adUnitId, String placementId, String instanceId, Enums.UsageType usageType, String format);


    void logNetworkStart(String sessionId, String type, String network_name, String sdk_version);

    void logNetworkEnd(String sessionId, String type, String network_name, String sdk_version);


    void logWaterfallStart(String sessionId, String type, String network_name, String sdk_version);

    /**
     * Step and end take an instance id and gtoken where waterfall start takes a network name and
     * SDK version.
     */
    void logWaterfallStep(String sessionId, String type, String instance_id, String gtoken);

    void logWaterfallEnd(String sessionId, String type, String instance_id, String gtoken);
}
