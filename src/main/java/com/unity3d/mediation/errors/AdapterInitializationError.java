package com.unity3d.mediation.errors;

/**
 * Why a network adapter failed to initialize its SDK.
 */
public enum AdapterInitializationError {
    ADAPTER_AD_NETWORK_ERROR,
    ADAPTER_PARAM_FAILURE
}
