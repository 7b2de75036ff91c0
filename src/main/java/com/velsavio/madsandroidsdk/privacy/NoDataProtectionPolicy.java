package com.velsavio.madsandroidsdk.privacy;

/**
 * No regulation applies; nothing is pushed to the networks.
 */
public final class NoDataProtectionPolicy extends DataProtectionPolicy {
}
