/* Stand-in for the AdColony SDK's AdColonyAdOptions: only the members the AdColony adapter calls. */
package com.adcolony.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Options of one ad request: named options and the rewarded-ad dialogs (null when not set).
 */
public class AdColonyAdOptions {
    private final Map<String, String> options = new HashMap<>();
    private Boolean confirmationDialog;
    private Boolean resultsDialog;

    public void setOption(String key, String value) {
        options.put(key, value);
    }

    public String getOption(String key) {
        return options.get(key);
    }

    public void enableConfirmationDialog(boolean enabled) {
        confirmationDialog = enabled;
    }

    public Boolean isConfirmationDialogEnabled() {
        return confirmationDialog;
    }

    public void enableResultsDialog(boolean enabled) {
        resultsDialog = enabled;
    }

    public Boolean isResultsDialogEnabled() {
        return resultsDialog;
    }
}
