package com.velsavio.madsandroidsdk.privacy;

/**
 * Do-not-sell (CCPA): optOut is the user's opt-out of the sale of their data.
 */
public final class DataProtectionPolicyDoNotSell extends DataProtectionPolicy {
    private final boolean optOut;

    public DataProtectionPolicyDoNotSell(boolean optOut) {
        this.optOut = optOut;
    }

    public boolean getOptOut() {
        return optOut;
    }
}
