/*
 * optIn is fixed at construction, so a changed consent needs a new policy, which
 * AMediationManager's setter then pushes.
 */
package com.velsavio.madsandroidsdk.privacy;

/**
 * GDPR: optIn is the user's consent.
 */
public final class DataProtectionPolicyGDPR extends DataProtectionPolicy {
    private final boolean optIn;

    public DataProtectionPolicyGDPR(boolean optIn) {
        this.optIn = optIn;
    }

    public boolean getOptIn() {
        return optIn;
    }
}
