/*
 * Turns mediation lifecycle callbacks into diagnostics protobuf events and posts them over HTTP.
 * Each DiagnosticsListener method packs its details into a string property map and an integer
 * metric map, picks an event type, and hands off to sendEvent. sendEvent stamps device, game,
 * session, time and a fresh event id, drops empty properties and sends asynchronously through
 * HttpEventSender. The enabled flag and session id are mutable state read at send time, so
 * changing them affects only later events. Methods that take an ad unit type report only rewarded
 * and interstitial units and send nothing for any other type.
 */
package app.diagnostics;

import app.diagnostics.proto.events.DiagnosticsEnums;
import app.diagnostics.proto.events.DiagnosticsEventProto;
import app.diagnostics.proto.events.DiagnosticsEventTypes;

import app.adapters.MediationAdapterInfo;

import app.device.DeviceInfoProvider;
import app.device.DeviceProperties;

import app.instantiation.SessionInfo;
import app.instantiation.Utils;

import com.unity3d.mediation.errors.AdapterInitializationError;
import com.unity3d.mediation.errors.AdapterLoadError;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;

import okhttp3.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class DiagnosticEventReporter implements DiagnosticsListener {

    /**
     * Used only through a cast to HttpEventSender in sendEvent, since EventSender itself declares
     * just the callback type.
     */
    public final EventSender sender;

    /**
     * Target of every POST; an empty value makes HttpEventSender report a failure through the
     * callback instead of sending.
     */
    public final String diagnosticUrl;

    /**
     * Supplies the mediation session id written into every event.
     */
    public final SessionInfo mediationInfo;

    public final DeviceInfoProvider deviceInfo;

    /**
     * Null until setSessionId runs; while it is null, events go out without a session id.
     */
    public String sessionId;

    /**
     * Checked first in sendEvent; when false, no event is built or sent.
     */
    public boolean enabled = true;

    public final DiagnosticsEnums.Platform platform = DiagnosticsEnums.Platform.PLATFORM_ANDROID;

    public DiagnosticEventReporter(String diagnosticUrl, EventSender sender, SessionInfo mediationInfo, DeviceInfoProvider deviceInfo) {
        this.sender = sender;
        this.diagnosticUrl = diagnosticUrl;
        this.mediationInfo = mediationInfo;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onMediationInitCalled(String requestId, String adSourceInstanceId) {
        // Carries no placement, properties or metrics; sendEvent still fills in the device and
        // session fields.
        sendEvent(requestId, DiagnosticsEventTypes.EventType.EVENT_TYPE_MEDIATION_INIT_CALLED, adSourceInstanceId, null, null, null);
    }

    @Override
    public void onAdapterInitCalled(
            String requestId,
            String adNetworkAdSourceInstanceId,
            AdNetwork adNetwork,
            Map<String, String> adapterVersionInfo,
            Enums.UsageType usageType) {
        Map<String, String> properties = new HashMap<>();
        // Network info goes in first, so any keys in adapterVersionInfo with the same names
        // replace it.
        addAdNetworkInfo(properties, adNetwork);
        // usageTypeName switches on the enum and would throw NullPointerException on null, so a
        // null usage type just omits USAGE_TYPE.
        if (usageType != null) {
            properties.put("USAGE_TYPE", usageTypeName(usageType));
        }
        if (adapterVersionInfo != null) {
            properties.putAll(adapterVersionInfo);
        }
        sendEvent(
                requestId,
                DiagnosticsEventTypes.EventType.EVENT_TYPE_ADAPTER_INIT_CALLED,
                adNetworkAdSourceInstanceId,
                null,
                properties,
                null);
    }

    @Override
    public void onInstantiationProtoParseFailed(String requestId, String adSourceInstanceId) {
        sendEvent(
                requestId,
                DiagnosticsEventTypes.EventType.EVENT_TYPE_INSTANTIATION_SERVICE_PROTO_FAILED_TO_PARSE,
                adSourceInstanceId,
                null,
                null,
                null);
    }

    @Override
    public void onInstantiationHttpError(
            String requestId, String adSourceInstanceId, String url, int statusCode) {
        // The HTTP status goes into metrics as an integer and the URL into properties.
        Map<String, Integer> metrics = new HashMap<>();
        metrics.put("STATUS_CODE", statusCode);
        Map<String, String> properties = new HashMap<>();
        properties.put("URL", url);
        sendEvent(
                requestId,
                DiagnosticsEventTypes.EventType.EVENT_TYPE_INSTANTIATION_SERVICE_HTTP_ERROR,
                adSourceInstanceId,
                null,
                properties,
                metrics);
    }

    @Override
    public void onGetHbTokenFailed(
            String requestId, String adUnitId, AdNetwork adNetwork) {
        Map<String, String> properties = new HashMap<>();
        // If the adapter manager knows no adapter for adNetwork, the event carries no network
        // fields.
        addAdNetworkInfo(properties, adNetwork);
        sendEvent(
                requestId,
                DiagnosticsEventTypes.EventType.EVENT_TYPE_GET_HB_TOKEN_FAILED,
                adUnitId,
                null,
                properties,
                null);
    }

    @Override
    public void onFailedToInitializeSdk(
            String requestId, String adUnitId, String errorMessage) {
        Map<String, String> properties = new HashMap<>();
        // A null message leaves the property map empty, and sendEvent then sets no properties.
        if (errorMessage != null) {
            properties.put("ERROR_MESSAGE", errorMessage);
        }
        sendEvent(
                requestId,
                DiagnosticsEventTypes.EventType.EVENT_TYPE_FAILED_TO_INITIALIZE_SDK,
                adUnitId,
                null,
                properties,
                null);
    }

    @Override
    public void onAdUnitCreated(String requestId, DiagnosticsEnums.AdUnitType adUnitType, String adUnitId) {
        DiagnosticsEventTypes.EventType eventType;
        // Switching on a null adUnitType throws NullPointerException; any type other than rewarded
        // or interstitial returns without sending.
        switch (adUnitType) {
            case AD_UNIT_TYPE_REWARDED:
                eventType = DiagnosticsEventTypes.EventType.EVENT_TYPE_REWARDED_ADUNIT_CREATED;
                break;
            case AD_UNIT_TYPE_INTERSTITIAL:
                eventType = DiagnosticsEventTypes.EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_CREATED;
                break;
            default:
                return;
        }
        sendEvent(
                requestId,
                eventType,
                adUnitId,
                null,
                null,
                null);
    }

    @Override
    public void onWaterfallTotalDepth(String requestId,
                                      String adUnitId,
                                      String placementId,
                                      String waterfallId,
                                      int totalWaterfallSize) {
        Map<String, String> properties = new HashMap<>();
        // A null or empty waterfallId is dropped by sendEvent, which leaves only the length
        // metric.
        properties.put("WATERFALL_ID", waterfallId);

        Map<String, Integer> metrics = new HashMap<>();
        metrics.put("WATERFALL_TOTAL_LENGTH", totalWaterfallSize);

        sendEvent(
                requestId,
                DiagnosticsEventTypes.EventType.EVENT_TYPE_WATERFALL_TOTAL_DEPTH,
                adUnitId,
                placementId,
                properties,
                metrics
        );
    }

    @Override
    public void onWaterfallLoadedDepth(String requestId,
                                       String adUnitId,
                                       String placementId,
                                       String waterfallId,
                                       int totalWaterfallSize,
                                       int loadedDepth) {
        Map<String, String> properties = new HashMap<>();
        properties.put("WATERFALL_ID", waterfallId);

        Map<String, Integer> metrics = new HashMap<>();
        // Both sizes go out unchanged; for example, totalWaterfallSize 5 and loadedDepth 2 become
        // metrics 5 and 2.
        metrics.put("WATERFALL_TOTAL_LENGTH", totalWaterfallSize);
        metrics.put("WATERFALL_LOADED_DEPTH", loadedDepth);

        sendEvent(
                requestId,
                DiagnosticsEventTypes.EventType.EVENT_TYPE_WATERFALL_LOADED_DEPTH,
                adUnitId,
                placementId,
                properties,
                metrics
        );
    }

    @Override
    public void onAdUnitLoadStarted(String requestId, DiagnosticsEnums.AdUnitType adUnitType, String adUnitId) {
        DiagnosticsEventTypes.EventType eventType;
        // Same type mapping as onAdUnitCreated, but to the load event types.
        switch (adUnitType) {
            case AD_UNIT_TYPE_REWARDED:
                eventType = DiagnosticsEventTypes.EventType.EVENT_TYPE_REWARDED_ADUNIT_LOAD;
                break;
            case AD_UNIT_TYPE_INTERSTITIAL:
                eventType = DiagnosticsEventTypes.EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD;
                break;
            default:
                return;
        }
        sendEvent(
                requestId,
                eventType,
                adUnitId,
                null,
                null,
                null);
    }

    @Override
    public void onAdapterLoadFailed(
            String requestId,
            String adUnitId,
            String adNetworkAdSourceInstanceId,
            String placementId,
            AdNetwork adNetwork,
            AdapterLoadError adapterLoadError,
            String message,
            long loadDuration) {
        Map<String, String> properties = new HashMap<>();
        // toString is called on adapterLoadError, so it must be non-null; a null message or line
        // item id is dropped later in sendEvent.
        properties.put("ERROR_TYPE", adapterLoadError.toString());
        properties.put("ERROR_MESSAGE", message);
        properties.put("LINE_ITEM_ID", adNetworkAdSourceInstanceId);
        addAdNetworkInfo(properties, adNetwork);

        Map<String, Integer> metrics = new HashMap<>();
        // The converted duration is cast to int because the metric map holds Integer values.
        metrics.put("ADAPTER_FAILED_TO_LOAD_TIME_MS", (int) Utils.toMillis(loadDuration));
        sendEvent(
                requestId,
                DiagnosticsEventTypes.EventType.EVENT_TYPE_ADAPTER_LOAD_FAILED,
                adUnitId,
                placementId,
                properties,
                metrics);
    }

    @Override
    public void onAdUnitLoadFailed(
            String requestId,
            DiagnosticsEnums.AdUnitType adUnitType,
            String adUnitId,
            String placementId,
            LoadError loadError,
            long loadDuration) {
        // The maps are filled before the ad unit type is checked; for an unsupported type they are
        // discarded and no event is sent.
        Map<String, String> properties = new HashMap<>();
        properties.put("ERROR_TYPE", loadError.toString());
        Map<String, Integer> metrics = new HashMap<>();
        metrics.put("AD_UNIT_FAILED_TO_LOAD_TIME_MS", (int) Utils.toMillis(loadDuration));
        DiagnosticsEventTypes.EventType eventType;
        switch (adUnitType) {
            case AD_UNIT_TYPE_REWARDED:
                eventType = DiagnosticsEventTypes.EventType.EVENT_TYPE_REWARDED_ADUNIT_LOAD_FAILED;
                break;
            case AD_UNIT_TYPE_INTERSTITIAL:
                eventType = DiagnosticsEventTypes.EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOAD_FAILED;
                break;
            default:
                return;
        }
        sendEvent(
                requestId,
                eventType,
                adUnitId,
                placementId,
                properties,
                metrics);
    }

    @Override
    public void onAdUnitLoaded(
            String requestId,
            DiagnosticsEnums.AdUnitType adUnitType,
            String adUnitId,
            String placementId,
            AdNetwork adNetwork,
            Enums.UsageType usageType,
            long loadDuration) {
        Map<String, String> properties = new HashMap<>();
        // usageType reaches usageTypeName without a null check, so it must be non-null here.
        properties.put("USAGE_TYPE", usageTypeName(usageType));
        addAdNetworkInfo(properties, adNetwork);
        Map<String, Integer> metrics = new HashMap<>();
        metrics.put("AD_UNIT_LOADED_TIME_MS", (int) Utils.toMillis(loadDuration));
        DiagnosticsEventTypes.EventType eventType;
        switch (adUnitType) {
            case AD_UNIT_TYPE_REWARDED:
                eventType = DiagnosticsEventTypes.EventType.EVENT_TYPE_REWARDED_ADUNIT_LOADED;
                break;
            case AD_UNIT_TYPE_INTERSTITIAL:
                eventType = DiagnosticsEventTypes.EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOADED;
                break;
            default:
                return;
        }
        sendEvent(
                requestId,
                eventType,
                adUnitId,
                placementId,
                properties,
                metrics);
    }

    @Override
    public void onAdapterInitFailed(
            String requestId,
            String adNetworkAdSourceInstanceId,
            AdNetwork adNetwork,
            Map<String, String> adapterVersionInfo,
            long duration,
            String message,
            AdapterInitializationError adapterInitializationError) {
        Map<String, String> properties = new HashMap<>();
        // Order matters here: version info can replace the network fields, and ERROR_MESSAGE, put
        // last, wins over any key of the same name from version info.
        properties.put("ADAPTER_INITIALIZATION_ERROR", adapterInitializationError.toString());
        addAdNetworkInfo(properties, adNetwork);
        if (adapterVersionInfo != null) {
            properties.putAll(adapterVersionInfo);
        }
        if (message != null) {
            properties.put("ERROR_MESSAGE", message);
        }
        Map<String, Integer> metrics = new HashMap<>();
        // duration is narrowed to int directly, without the Utils.toMillis conversion the load
        // metrics use; a long beyond int range wraps when narrowed.
        metrics.put("SDK_INIT_TIME_MS", (int) duration);

        sendEvent(
                requestId,
                DiagnosticsEventTypes.EventType.EVENT_TYPE_ADAPTER_INIT_FAILED,
                adNetworkAdSourceInstanceId,
                null,
                properties,
                metrics);
    }

    @Override
    public void onAdapterInitSucceeded(
            String requestId,
            String adNetworkAdSourceInstanceId,
            AdNetwork adNetwork,
            Map<String, String> adapterVersionInfo,
            long duration) {
        Map<String, String> properties = new HashMap<>();
        addAdNetworkInfo(properties, adNetwork);
        if (adapterVersionInfo != null) {
            properties.putAll(adapterVersionInfo);
        }
        Map<String, Integer> metrics = new HashMap<>();
        // Uses the same SDK_INIT_TIME_MS key and direct int cast as onAdapterInitFailed.
        metrics.put("SDK_INIT_TIME_MS", (int) duration);

        sendEvent(
                requestId,
                DiagnosticsEventTypes.EventType.EVENT_TYPE_ADAPTER_INIT_SUCCESS,
                adNetworkAdSourceInstanceId,
                null,
                properties,
                metrics);
    }

    @Override
    public void onAdUnitShown(
            String requestId,
            DiagnosticsEnums.AdUnitType adUnitType,
            String adUnitId,
            String placementId,
            AdNetwork adNetwork,
            Enums.UsageType usageType,
            long loadedToShownNanos
    ) {
        Map<String, String> properties = new HashMap<>();
        properties.put("USAGE_TYPE", usageTypeName(usageType));
        addAdNetworkInfo(properties, adNetwork);
        Map<String, Integer> metrics = new HashMap<>();
        // The loaded-to-shown interval goes through Utils.toMillis, like the load durations.
        metrics.put("AD_UNIT_LOADED_TO_SHOW_TIME_MS", (int) Utils.toMillis(loadedToShownNanos));
        DiagnosticsEventTypes.EventType eventType;
        switch (adUnitType) {
            case AD_UNIT_TYPE_REWARDED:
                eventType = DiagnosticsEventTypes.EventType.EVENT_TYPE_REWARDED_ADUNIT_SHOW;
                break;
            case AD_UNIT_TYPE_INTERSTITIAL:
                eventType = DiagnosticsEventTypes.EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW;
                break;
            default:
                return;
        }
        sendEvent(
                requestId,
                eventType,
                adUnitId,
                placementId,
                properties,
                metrics);
    }

    @Override
    public void onAdUnitShowFailed(
            String requestId,
            DiagnosticsEnums.AdUnitType adUnitType,
            String adUnitId,
            String placementId,
            String adNetworkAdSourceInstanceId,
            AdNetwork adNetwork,
            Enums.UsageType usageType,
            ShowError showError
    ) {
        Map<String, String> properties = new HashMap<>();
        // showError and usageType must be non-null because toString and the usage switch are
        // applied to them; no metrics are sent for a failed show.
        properties.put("LINE_ITEM_ID", adNetworkAdSourceInstanceId);
        properties.put("ERROR_TYPE", showError.toString());
        properties.put("USAGE_TYPE", usageTypeName(usageType));
        addAdNetworkInfo(properties, adNetwork);
        DiagnosticsEventTypes.EventType eventType;
        switch (adUnitType) {
            case AD_UNIT_TYPE_REWARDED:
                eventType = DiagnosticsEventTypes.EventType.EVENT_TYPE_REWARDED_ADUNIT_SHOW_FAILED;
                break;
            case AD_UNIT_TYPE_INTERSTITIAL:
                eventType = DiagnosticsEventTypes.EventType.EVENT_TYPE_INTERSTITIAL_ADUNIT_SHOW_FAILED;
                break;
            default:
                return;
        }
        sendEvent(
                requestId,
                eventType,
                adUnitId,
                placementId,
                properties,
                null);
    }

    @Override
    public void onTrackingHttpError(
            String requestId,
            String placementId,
            String lineItemId,
            String url,
            String message,
            int errorResponseCode) {
        // sendEvent receives lineItemId as its ad source instance id and placementId as its
        // placement id.
        Map<String, String> properties = new HashMap<>();
        properties.put("URL", url);
        properties.put("ERROR_MESSAGE", message);
        Map<String, Integer> metrics = new HashMap<>();
        // Reported under the same STATUS_CODE key that instantiation HTTP errors use.
        metrics.put("STATUS_CODE", errorResponseCode);

        sendEvent(
                requestId,
                DiagnosticsEventTypes.EventType.EVENT_TYPE_TRACKING_SERVICE_HTTP_ERROR,
                lineItemId,
                placementId,
                properties,
                metrics);
    }

    @Override
    public void onRewardedAdUserRewarded(
            String requestId,
            String adSourceInstanceId,
            String placementId,
            AdNetwork adNetwork,
            String rewardType,
            String rewardAmount) {
        Map<String, String> properties = new HashMap<>();
        // Reward type and amount are kept as strings; null or empty values are dropped in
        // sendEvent.
        properties.put("REWARD_TYPE", rewardType);
        properties.put("REWARD_AMOUNT", rewardAmount);
        addAdNetworkInfo(properties, adNetwork);
        sendEvent(
                requestId,
                DiagnosticsEventTypes.EventType.EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED,
                adSourceInstanceId,
                placementId,
                properties,
                null);
    }

    public final void sendEvent(
            String requestId,
            DiagnosticsEventTypes.EventType eventType,
            String adSourceInstanceId,
            String placementId,
            Map<String, String> propertyMap,
            Map<String, Integer> metricMap) {
        // Because enabled is checked before any work, a disabled reporter creates no builder, UUID
        // or request.
        if (!enabled) {
            return;
        }
        if (placementId == null) {
            // an all-zero id stands in for a missing placement id
            placementId = "00000000-0000-0000-0000-000000000000";
        }
        // Starts from the default instance's builder, so any field not set below keeps its
        // protobuf default.
        DiagnosticsEventProto.DiagnosticsEvent.Builder eventBuilder =
                DiagnosticsEventProto.DiagnosticsEvent.getDefaultInstance().toBuilder();
        eventBuilder.setPlatform(platform);
        eventBuilder.setSdkVersion(deviceInfo.getSdkVersion());
        DeviceProperties deviceProperties = deviceInfo.getDeviceProperties();
        DiagnosticsEventProto.DiagnosticsEvent.DeviceInfo.Builder deviceInfoBuilder =
                DiagnosticsEventProto.DiagnosticsEvent.DeviceInfo.getDefaultInstance().toBuilder();
        deviceInfoBuilder.setMake(deviceProperties.make);
        deviceInfoBuilder.setModel(deviceProperties.model);
        // String.valueOf is used because the proto field takes a string.
        deviceInfoBuilder.setOsVersion(String.valueOf(deviceProperties.osVersion));
        deviceInfoBuilder.setLocale(deviceProperties.locale);
        // the device connection type maps by position onto the diagnostics network type
        int connectionType = deviceProperties.connectionType.ordinal();
        // Ordinal 0 selects CELLULAR, 1 selects WIFI, and 2 or any higher ordinal selects UNKNOWN.
        deviceInfoBuilder.setNetworkType(connectionType != 0
                ? connectionType != 1 ? DiagnosticsEnums.NetworkType.NETWORK_TYPE_UNKNOWN
                        : DiagnosticsEnums.NetworkType.NETWORK_TYPE_WIFI
                : DiagnosticsEnums.NetworkType.NETWORK_TYPE_CELLULAR);
        eventBuilder.setDeviceInfo(deviceInfoBuilder.build());
        eventBuilder.setGameId(deviceInfo.getGameId());
        eventBuilder.setRequestId(requestId);
        eventBuilder.setEventType(eventType);
        // Each event gets a new timestamp and a random UUID event id, so two identical calls still
        // produce distinct events.
        eventBuilder.setTimestamp(Utils.currentTimestamp());
        eventBuilder.setPlacementId(placementId);
        eventBuilder.setEventId(UUID.randomUUID().toString());
        // Set on every event, unlike sessionId below, which is optional.
        eventBuilder.setMediationSessionId(mediationInfo.sessionId);
        // Generated protobuf setters reject null, so optional ids are set only when present.
        if (adSourceInstanceId != null) {
            eventBuilder.setAdSourceInstanceId(adSourceInstanceId);
        }
        if (sessionId != null) {
            eventBuilder.setSessionId(sessionId);
        }
        if (propertyMap != null) {
            // Entries with null or empty values are removed through the iterator, which avoids
            // ConcurrentModificationException. This edits the caller's map, and every caller in
            // this class builds that map fresh.
            Iterator<Map.Entry<String, String>> it = propertyMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> pair = it.next();
                if (pair.getValue() == null || pair.getValue().isEmpty()) {
                    it.remove();
                }
            }
            // If every value was removed, no properties are set at all.
            if (propertyMap.size() > 0) {
                eventBuilder.putAllProperties(propertyMap);
            }
        }
        // Metric values are not filtered.
        if (metricMap != null && metricMap.size() > 0) {
            eventBuilder.putAllMetrics(metricMap);
        }
        // Only building and dispatch are inside the try; an exception here is logged as severe,
        // the event is lost, and nothing is rethrown.
        try {
            DiagnosticsEventProto.DiagnosticsEvent event = eventBuilder.build();
            ((HttpEventSender) sender).sendAsync(event, diagnosticUrl, new EventSender.EventCallback() {
                @Override
                public void onResponse(Response response) {
                    Logger.fine("Diagnostic Event: " + eventType.toString());
                    // Closing the response releases its connection; the body is never read.
                    response.close();
                }

                @Override
                public void onFailure(Exception e) {
                    // Failures are only logged; nothing is retried here.
                    Logger.fine("Failed to send Diagnostic Event: " + eventType.toString());
                }
            });
        } catch (Exception e) {
            Logger.severe("Send Diagnostic Event Exception: ", e);
        }
    }

    /**
     * Unmatched values map to USAGE_TYPE_UNKNOWN, while a null argument throws
     * NullPointerException from the switch.
     */
    public final String usageTypeName(Enums.UsageType usageType) {
        switch (usageType) {
            case TRADITIONAL:
                return DiagnosticsEnums.UsageType.USAGE_TYPE_TRADITIONAL.name();
            case HEADER_BIDDER:
                return DiagnosticsEnums.UsageType.USAGE_TYPE_HEADER_BIDDER.name();
            default:
                return DiagnosticsEnums.UsageType.USAGE_TYPE_UNKNOWN.name();
        }
    }

    public final void addAdNetworkInfo(Map<String, String> map, AdNetwork adNetwork) {
        // Looks up adapter info from the shared MediationAdaptersManager; a null result adds
        // nothing to map.
        MediationAdapterInfo mediationAdapterInfo = MediationAdaptersManager.INSTANCE.getInfoForAdNetwork(adNetwork);

        if (mediationAdapterInfo != null) {
            // The name comes from the adapter info's own adNetwork, not from the argument; null
            // versions are dropped later by sendEvent.
            map.put("AD_NETWORK_NAME", Utils.adNetworkName(mediationAdapterInfo.adNetwork));
            map.put("ADAPTER_VERSION", mediationAdapterInfo.adapterVersion);
            map.put("AD_NETWORK_SDK_VERSION", mediationAdapterInfo.sdkVersion);
        }
    }
}
