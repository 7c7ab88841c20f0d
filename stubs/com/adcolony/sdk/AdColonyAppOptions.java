/* Stand-in for the AdColony SDK's AdColonyAppOptions: only the members the AdColony adapter calls. */
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide options: keep-screen-on, and per privacy framework whether it applies and its consent
 * string.
 */
public class AdColonyAppOptions {
    private final Map<String, Boolean> frameworkRequired = new HashMap<>();
    private final Map<String, String> consentStrings = new HashMap<>();
    private boolean keepScreenOn;

    public void setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
    }

    public boolean getKeepScreenOn() {
        return keepScreenOn;
    }

    public void setPrivacyFrameworkRequired(String framework, boolean required) {
        frameworkRequired.put(framework, required);
    }

    public boolean getPrivacyFrameworkRequired(String framework) {
        return Boolean.TRUE.equals(frameworkRequired.get(framework));
    }

    public void setPrivacyConsentString(String framework, String consent) {
        consentStrings.put(framework, consent);
    }

    public String getPrivacyConsentString(String framework) {
        return consentStrings.get(framework);
    }
}
