package com.unity3d.mediation;

/**
 * A user's consent under a data privacy law.
 */
public enum ConsentStatus {
    GIVEN,
    DENIED
}
