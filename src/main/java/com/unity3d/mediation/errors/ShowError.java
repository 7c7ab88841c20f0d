package com.unity3d.mediation.errors;

/**
 * Why an ad could not be shown.
 */
public enum ShowError {
    AD_NETWORK_ERROR,
    AD_NOT_LOADED
}
