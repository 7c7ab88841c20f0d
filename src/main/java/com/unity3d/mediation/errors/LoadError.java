package com.unity3d.mediation.errors;

/**
 * Why an ad unit failed to load.
 */
public enum LoadError {
    /** No line item of the waterfall loaded. */
    NO_FILL,
    /** The initialization request failed. */
    SDK_INIT_FAILED,
    /** No configuration was returned for the ad unit. */
    REQUEST_FAILED
}
