package com.unity3d.mediation.errors;

/**
 * Why a network adapter failed to load an ad.
 */
public enum AdapterLoadError {
    ADAPTER_AD_NETWORK_ERROR,
    ADAPTER_PARAM_FAILURE,
    INITIALIZATION_ERROR,
    NO_FILL,
    TOO_MANY_REQUESTS
}
