/*
 * Builds protobuf requests that describe the app, session, privacy consent, device and ad network
 * adapters, sends them synchronously through the transport, and parses the protobuf replies.
 * requestConfiguration gathers data from the advertising id and device info providers, waits for
 * the delay the throttle gives for its key, and posts to "/waterfall". requestInitialization posts
 * a smaller request to "/initialize" with no throttling. Both methods put the same SessionInfo id
 * into every request. Each failure is reported to the diagnostics listener and surfaces as a
 * single IOException whose message holds the cause text.
 */
package app.instantiation;

import app.diagnostics.DiagnosticsListener;
import app.diagnostics.EventSender;
import app.diagnostics.HttpEventSender;
import app.RequestThrottle;
import app.advertising.AdvertisingIdProvider;
import app.device.DeviceInfo;
import app.device.DeviceInfoProvider;

import com.google.protobuf.InvalidProtocolBufferException;
import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums.DeviceType;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums.NetworkType;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums.PermissionStatus;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.ConfigurationRequest;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.ConfigurationRequest.DeviceInformation;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.ConfigurationResponse;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.InitializationRequest;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk.InitializationResponse;
import com.unity3d.mediation.logger.Logger;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.unity3d.mediation.instantiationservice.v1.proto.Enums.DeviceType.DEVICE_TYPE_PHONE;
import static com.unity3d.mediation.instantiationservice.v1.proto.Enums.DeviceType.DEVICE_TYPE_TABLET;
import static com.unity3d.mediation.instantiationservice.v1.proto.Enums.DeviceType.DEVICE_TYPE_TV;
import static com.unity3d.mediation.instantiationservice.v1.proto.Enums.DeviceType.DEVICE_TYPE_UNKNOWN;
import static com.unity3d.mediation.instantiationservice.v1.proto.Enums.NetworkType.NETWORK_TYPE_CELLULAR;
import static com.unity3d.mediation.instantiationservice.v1.proto.Enums.NetworkType.NETWORK_TYPE_UNKNOWN;
import static com.unity3d.mediation.instantiationservice.v1.proto.Enums.NetworkType.NETWORK_TYPE_WIFI;
import static com.unity3d.mediation.instantiationservice.v1.proto.Enums.Platform.ANDROID;

/**
 * Client of the instantiation service.
 */
public class InstantiationServiceClient implements InstantiationService {

    /**
     * Prefix for both endpoints; the paths "/waterfall" and "/initialize" are appended directly,
     * so it should carry no trailing slash.
     */
    public final String baseUrl;
    /**
     * Both request methods cast this to HttpEventSender before sending, so the instance passed in
     * must be of that type at runtime.
     */
    public final EventSender transport;
    public final SessionInfo sessionInfo;
    public final DiagnosticsListener reporter;
    public final AdvertisingIdProvider advertisingIdProvider;
    public final DeviceInfoProvider deviceInfoProvider;
    /**
     * Only requestConfiguration consults this; initialization requests are never delayed.
     */
    public final RequestThrottle throttle;

    /**
     * Constructor for InstantiationServiceClient
     *
     * @param url base url of the service
     * @param transport sender of the requests
     * @param sessionInfo current session
     * @param reporter receiver of diagnostic events
     * @param advertisingIdProvider source of the advertising id
     * @param deviceInfoProvider source of the device information
     * @param throttle delays repeated requests
     */
    public InstantiationServiceClient(String url,
                                      EventSender transport,
                                      SessionInfo sessionInfo,
                                      DiagnosticsListener reporter,
                                      AdvertisingIdProvider advertisingIdProvider,
                                      DeviceInfoProvider deviceInfoProvider,
                                      RequestThrottle throttle) {
        // Every dependency is stored exactly as given, with no null checks, so a null here fails
        // only when a request method first uses it.
        baseUrl = url;
        this.transport = transport;
        this.sessionInfo = sessionInfo;
        this.reporter = reporter;
        this.advertisingIdProvider = advertisingIdProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.throttle = throttle;
    }

    /**
     * Request monetization configuration
     *
     * @param gameId game id
     * @param adUnitId ad unit id
     * @param bundleId bundle id
     * @param adNetworkInfo ad network information
     * @param privacy consent per privacy law
     * @param installationId installation id
     * @return {@link Sdk.ConfigurationResponse}
     * @throws IOException if the request fails
     */
    @Override
    public Sdk.ConfigurationResponse requestConfiguration(String gameId, String adUnitId, String bundleId, ArrayList<AdNetworkInfo> adNetworkInfo, Map<DataPrivacyLaw, ConsentStatus> privacy, String installationId) throws IOException {
        String url = baseUrl + "/waterfall";
        String errorMessage = "Request to " + url + " failed due to ";

        // Only the clear-text-traffic flag is sent as platform data, read from the device info
        // provider on every call.
        Sdk.ConfigurationRequest.PlatformInformation platformInformation = Sdk.ConfigurationRequest.PlatformInformation.newBuilder()
                .setAndroidInformation(Sdk.ConfigurationRequest.PlatformInformation.AndroidInformation.newBuilder()
                        .setUsesClearTextTraffic(deviceInfoProvider.usesClearTextTraffic())
                        .build()
                ).build();

        Sdk.ConfigurationRequest.Builder requestBuilder = Sdk.ConfigurationRequest.newBuilder()
                .setAppId(gameId)
                .setPlatform(ANDROID)
                .setSessionId(sessionInfo.sessionId)
                .setSdkVersion("0.2.1");

        // add privacy information
        ConsentStatus ccpaPermissionStatus = privacy.get(DataPrivacyLaw.CCPA);
        // A law missing from the map yields null, which toPermissionStatus turns into
        // PERMISSION_STATUS_UNKNOWN; for example, a map holding only GDPR=GIVEN sends CCPA as
        // UNKNOWN and GDPR as GIVEN.
        ConsentStatus gdprPermissionStatus = privacy.get(DataPrivacyLaw.GDPR);
        Sdk.ConfigurationRequest.PrivacyInformation.LawConsent lawConsent = Sdk.ConfigurationRequest.PrivacyInformation
                .LawConsent.newBuilder()
                .setCcpa(toPermissionStatus(ccpaPermissionStatus))
                .setGdpr(toPermissionStatus(gdprPermissionStatus))
                .build();

        Sdk.ConfigurationRequest.PrivacyInformation.Builder privacyBuilder = Sdk.ConfigurationRequest.PrivacyInformation.newBuilder()
                .setLawConsent(lawConsent);
        // Generated protobuf setters throw NullPointerException on null, so the advertising id is
        // attached only when the provider returns one.
        String advertisingId = advertisingIdProvider.getAdvertisingId();
        if (advertisingId != null) {
            privacyBuilder.setIfa(advertisingId);
        }
        requestBuilder.setPrivacyInformation(privacyBuilder.build()).setAdUnitId(adUnitId);

        DeviceInfo deviceInfo = this.deviceInfoProvider.deviceInfo();

        // The API level is sent as text, so an int 30 becomes "30".
        DeviceInformation.Builder deviceBuilder = DeviceInformation.newBuilder()
                .setMake(deviceInfo.make)
                .setModel(deviceInfo.model)
                .setApiLevel(String.valueOf(deviceInfo.apiLevel))
                .setOsVersion(deviceInfo.osVersion);

        // Any network type other than CELLULAR or WIFI keeps the UNKNOWN default, because the
        // switch has no branch for it.
        NetworkType networkType = NETWORK_TYPE_UNKNOWN;
        switch (deviceInfo.networkType) {
            case CELLULAR:
                networkType = NETWORK_TYPE_CELLULAR;
                break;
            case WIFI:
                networkType = NETWORK_TYPE_WIFI;
                break;
        }

        // Likewise, only PHONE, TABLET and TV map to specific proto values; every other device
        // type is sent as UNKNOWN.
        DeviceType deviceType = DEVICE_TYPE_UNKNOWN;
        switch (deviceInfo.deviceType) {
            case PHONE:
                deviceType = DEVICE_TYPE_PHONE;
                break;
            case TABLET:
                deviceType = DEVICE_TYPE_TABLET;
                break;
            case TV:
                deviceType = DEVICE_TYPE_TV;
                break;
        }

        deviceBuilder.setNetworkType(networkType)
                .setDisplayHeightPx(deviceInfo.displayHeightPx)
                .setDisplayWidthPx(deviceInfo.displayWidthPx)
                .setUserAgent(deviceInfo.userAgent)
                .setLanguage(deviceInfo.language)
                .setDeviceType(deviceType);

        DeviceInformation device = deviceBuilder.build();

        requestBuilder.setDeviceInformation(device).setPlatformInformation(platformInformation);

        // An empty or null bundle id is left out of the request rather than set.
        if (bundleId != null && !bundleId.isEmpty()) {
            requestBuilder.setBundleId(bundleId);
        }

        // A null list sends no adapter configurations at all, while an empty list adds an empty
        // list, so the request is the same in both cases.
        if (adNetworkInfo != null) {
            List<Sdk.ConfigurationRequest.AdapterConfiguration> adapterList = new ArrayList<>();

            for (AdNetworkInfo adapter : adNetworkInfo) {
                Sdk.ConfigurationRequest.AdapterConfiguration.Builder adapterBuilder = Sdk.ConfigurationRequest.AdapterConfiguration.newBuilder()
                        .setAdnetworkName(adapter.adNetwork)
                        .setAdNetworkSdkVersion(adapter.sdkVersion)
                        .setAdNetworkAdapterVersion(adapter.adapterVersion)
                        .putAllExtra(adapter.extras);

                // A missing or empty bidding token does not drop the adapter: it is still added
                // without a token, after the failure is reported and logged.
                if (adapter.token != null && !adapter.token.isEmpty()) {
                    adapterBuilder.setToken(adapter.token);
                } else {
                    reporter.onGetHbTokenFailed(gameId, adUnitId, AdNetwork.fromAdNetworkName(adapter.adNetwork));
                    Logger.severe("Unable to retrieve header bidding token for ad network: " + adapter.adNetwork.name() + " " + adapter.sdkVersion);
                }

                adapterList.add(adapterBuilder.build());
            }

            requestBuilder.addAllAdapterConfigs(adapterList);
        }
        if (installationId != null) {
            requestBuilder.setInstallationId(installationId);
        }
        ConfigurationRequest conf = requestBuilder.build();
        Response response = null;

        // throttling is tracked per url, game and ad unit
        String throttleKey = baseUrl + gameId + adUnitId;
        // The key joins the base url, game id and ad unit id with no separator; for example "B",
        // "g1" and "u2" give "Bg1u2", so loads for other ad units are throttled separately.
        long delay = throttle.getDelay(throttleKey);
        if (delay > 0) {
            Logger.info("Load for " + adUnitId + " has been queued with a " + delay + " ms delay.");
        }
        try {
            // A delay of zero returns at once, so an unthrottled key goes straight to the send.
            Thread.sleep(delay);
            response = ((HttpEventSender) transport).sendSync(conf, url, 3, 10000L);
            if (response != null) {
                // Only a successful status with a body is parsed, and the throttle is reset just
                // before parsing, so a later parse failure still leaves the key reset.
                if (response.isSuccessful() && response.body() != null) {
                    throttle.reset(throttleKey);
                    return ConfigurationResponse.parseFrom(response.body().bytes());
                } else {
                    // This IOException and the null-response one below are raised inside the try,
                    // so the IOException handler catches them and reports them before the final
                    // throw.
                    throw new IOException("Instantiation Service configuration request failed with http status code " + response.code() + " and server response: " + (response.body() == null ? "" : response.body().string()));
                }

            } else {
                throw new IOException("Configuration http response was null.");
            }
        } catch (InvalidProtocolBufferException ex) {
            errorMessage += ex.toString();
            reporter.onInstantiationProtoParseFailed(gameId, adUnitId);
        } catch (IOException ex) {
            errorMessage += ex.toString();
            // A null response means no HTTP status exists, so the error is reported with status
            // code 0.
            if (response != null) {
                reporter.onInstantiationHttpError(gameId, adUnitId, url, response.code());
                // a 404 clears the throttling
                if (response.code() == 404) {
                    throttle.clear(throttleKey);
                }
            } else {
                reporter.onInstantiationHttpError(gameId, adUnitId, url, 0);
            }
        } catch (InterruptedException e) {
            // The interrupt flag is restored so callers can still see it; the method then reaches
            // the final throw, whose message holds only the prefix because no cause text was
            // added.
            Logger.severe("Instantiation Service thread was interrupted ", e);
            Thread.currentThread().interrupt();
        } finally {
            // Closing in finally releases the body on every path, including after a successful
            // return, since bytes() has already read it by then.
            if (response != null && response.body() != null) {
                response.close();
            }
        }
        // Only success returns from the try, so every handled failure ends here as one IOException
        // carrying the url and the appended cause.
        throw new IOException(errorMessage);
    }

    /**
     * Request SDK initialization configuration
     *
     * @param gameId game id
     * @param installationId installation id
     * @return {@link InitializationResponse}
     * @throws IOException if the request fails
     */
    @Override
    public InitializationResponse requestInitialization(String gameId, String installationId) throws IOException {
        String url = baseUrl + "/initialize";
        String errorMessage = "Request to " + url + " failed due to ";
        // The initialization request carries only the app id, platform, session id, SDK version
        // and optional installation id, with no device, privacy or adapter data.
        InitializationRequest.Builder requestBuilder = InitializationRequest.newBuilder()
                .setAppId(gameId)
                .setPlatform(ANDROID)
                .setSessionId(sessionInfo.sessionId)
                .setSdkVersion("0.2.1");

        if (installationId != null) {
            requestBuilder.setInstallationId(installationId);
        }

        InitializationRequest request = requestBuilder.build();
        Response response = null;

        try {
            // Unlike requestConfiguration, this send has no throttle delay, and no throttle state
            // is touched on success or failure.
            response = ((HttpEventSender) transport).sendSync(request, url, 3, 10000L);
            if (response == null) {
                throw new IOException("Configuration http response was null.");
            } else if (response.isSuccessful() && response.body() != null) {
                return InitializationResponse.parseFrom(response.body().bytes());
            } else {
                throw new IOException("Instantiation Service initialization request failed with http status code " + response.code() + " and server response: " + (response.body() == null ? "" : response.body().string()));
            }
        } catch (InvalidProtocolBufferException ex) {
            errorMessage += ex.toString();
            reporter.onInstantiationProtoParseFailed(gameId, "00000000-0000-0000-0000-000000000000");
        } catch (IOException ex) {
            errorMessage += ex.toString();
            if (response != null) {
                reporter.onInstantiationHttpError(gameId, "00000000-0000-0000-0000-000000000000", url, response.code());
            } else {
                reporter.onInstantiationHttpError(gameId, "00000000-0000-0000-0000-000000000000", url, 0);
            }
        } finally {
            // The body is closed on every path once a response with a body exists, matching the
            // configuration request.
            if (response != null && response.body() != null) {
                response.close();
            }
        }
        throw new IOException(errorMessage);
    }

    /**
     * Maps SDK consent to the proto enum: GIVEN becomes GIVEN, DENIED becomes REFUSED, and null or
     * any other value becomes UNKNOWN.
     */
    public final PermissionStatus toPermissionStatus(ConsentStatus consent) {
        if (consent == null) {
            return PermissionStatus.PERMISSION_STATUS_UNKNOWN;
        }
        switch (consent) {
            case GIVEN:
                return PermissionStatus.PERMISSION_STATUS_GIVEN;
            case DENIED:
                return PermissionStatus.PERMISSION_STATUS_REFUSED;
            default:
                return PermissionStatus.PERMISSION_STATUS_UNKNOWN;
        }
    }


}
