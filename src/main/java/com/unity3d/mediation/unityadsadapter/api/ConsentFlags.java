package com.unity3d.mediation.unityadsadapter.api;

/**
 * The consent values handed to Unity Ads' metadata.
 */
final class ConsentFlags {
    static final Boolean TRUE = Boolean.TRUE;
    static final Boolean FALSE = Boolean.FALSE;

    private ConsentFlags() {
    }
}
