package com.unity3d.mediation.admobadapter.ads;

/**
 * The ConsentValues class stores constant values for both CONSENT_GIVEN and CONSENT_DENIED
 * used to pass the consent status as a parameter to AdMob.
 */
public class ConsentValues {

    /** Consent granted value expected from adapter implementation. */
    public static final Integer CONSENT_GIVEN = 0;

    /** Consent denied value expected from adapter implementation. */
    public static final Integer CONSENT_DENIED = 1;
}
