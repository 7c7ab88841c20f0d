/*
 * Holds one entry of a configuration request; Mediation.requestConfiguration builds one for each
 * network that has an initialization adapter, with empty version strings when no adapter info
 * exists.
 */
package app.instantiation;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

import java.util.Map;

/**
 * What a configuration request tells the service about one ad network's adapter.
 */
public class AdNetworkInfo {
    public final Enums.AdNetworkName adNetwork;
    public final String sdkVersion;
    public final String adapterVersion;
    public final Map<String, String> extras;
    /**
     * The adapter's header-bidding token, fetched when the request is built.
     */
    public final String token;

    public AdNetworkInfo(Enums.AdNetworkName adNetwork, String sdkVersion, String adapterVersion,
                         Map<String, String> extras, String token) {
        this.adNetwork = adNetwork;
        this.sdkVersion = sdkVersion;
        this.adapterVersion = adapterVersion;
        this.extras = extras;
        this.token = token;
    }
}
