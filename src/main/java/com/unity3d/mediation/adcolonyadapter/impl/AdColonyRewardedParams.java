/*
 * Extends the common parameters with the rewarded confirmation and result dialog flags, copying
 * the base values from an existing instance.
 */
package com.unity3d.mediation.adcolonyadapter.impl;

public class AdColonyRewardedParams extends AdColonyParams
{
    private final boolean confirmationDialogEnabled;
    private final boolean resultDialogEnabled;

    public AdColonyRewardedParams(AdColonyParams other, boolean confirmationDialogEnabled, boolean resultDialogEnabled)
    {
        // Copying through the getters stores normalized values: a null app or zone ID becomes an
        // empty string, and a null zone list becomes an empty array.
        super(other.appId(), other.configuredZoneIds(), other.zoneId(), other.gdprConsent(), other.ccpaConsent(), other.adm());
        this.confirmationDialogEnabled = confirmationDialogEnabled;
        this.resultDialogEnabled = resultDialogEnabled;
    }

    public boolean isConfirmationDialogEnabled()
    {
        return confirmationDialogEnabled;
    }

    public boolean isResultDialogEnabled()
    {
        return resultDialogEnabled;
    }
}
