/*
 * Adapts a configuration response to ConfigInfo by reading each id from the wrapped message on
 * every call: the instance id directly, the config id from source versions, and the waterfall id
 * through the ad unit.
 */
package app.diagnostics;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

public class ConfigResponseInfo implements ConfigInfo {

    public final Sdk.ConfigurationResponse response;

    public ConfigResponseInfo(Sdk.ConfigurationResponse configResponse) {
        this.response = configResponse;
    }

    @Override
    public String getInstanceId() {
        return response.getInstanceId();
    }

    @Override
    public String getMedConfigId() {
        return response.getSourceVersions().getMedConfigId();
    }

    @Override
    public String getWaterfallId() {
        return response.getAdUnit().getWaterfall().getWaterfallId();
    }
}
