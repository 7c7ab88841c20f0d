package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.ConsentStatus;
import com.unity3d.mediation.DataPrivacyLaw;

import java.util.Map;

/**
 * What an adapter is given for one line item: its parameters and the user's privacy consents.
 */
public class MediationAdapterConfiguration {
    private final Map<String, String> adapterParameters;
    private final Map<DataPrivacyLaw, ConsentStatus> privacyLawParameters;

    public MediationAdapterConfiguration(Map<String, String> adapterParameters,
                                         Map<DataPrivacyLaw, ConsentStatus> privacyLawParameters) {
        this.adapterParameters = adapterParameters;
        this.privacyLawParameters = privacyLawParameters;
    }

    /** The parameter under the key, or null when absent. */
    public String getAdapterParameter(String key) {
        return adapterParameters.get(key);
    }

    public Map<DataPrivacyLaw, ConsentStatus> getPrivacyLawParameters() {
        return privacyLawParameters;
    }
}
