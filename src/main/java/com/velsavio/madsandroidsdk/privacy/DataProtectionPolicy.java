package com.velsavio.madsandroidsdk.privacy;

/**
 * A user's data protection choice. The COPPA (children protection) and ironSource Google family
 * flags ride along with every policy, so a new policy copies them from the one it replaces.
 */
public abstract class DataProtectionPolicy {
    private Boolean coppaEnabled;
    private boolean ironSourceGoogleFamilySDKEnabled;

    /**
     * Null when children protection was never set.
     */
    public Boolean getCoppaEnabled() {
        return coppaEnabled;
    }

    public void setCoppaEnabled(Boolean coppaEnabled) {
        this.coppaEnabled = coppaEnabled;
    }

    public boolean getIronSourceGoogleFamilySDKEnabled() {
        return ironSourceGoogleFamilySDKEnabled;
    }

    public void setIronSourceGoogleFamilySDKEnabled(boolean ironSourceGoogleFamilySDKEnabled) {
        this.ironSourceGoogleFamilySDKEnabled = ironSourceGoogleFamilySDKEnabled;
    }
}
