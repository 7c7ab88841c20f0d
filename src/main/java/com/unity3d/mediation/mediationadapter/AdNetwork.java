package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

/**
 * The ad networks mediation has adapters for.
 */
public enum AdNetwork {
    ADCOLONY,
    ADMOB,
    APPLOVIN,
    IRONSOURCE,
    UNITY_ADS,
    VUNGLE;

    /** The network the service's name stands for, or null for an unset or unknown name. */
    public static AdNetwork fromAdNetworkName(Enums.AdNetworkName name) {
        if (name == null || name == Enums.AdNetworkName.ADNETWORK_NAME_UNSPECIFIED
                || name == Enums.AdNetworkName.UNRECOGNIZED) {
            return null;
        }
        return valueOf(name.name());
    }
}
