// Compile-only stand-in for Moloco SDK internals: only the members the code names, with empty bodies.
package com.moloco.sdk.publisher.privacy;

public final class MolocoPrivacy {
    public static void setPrivacy(PrivacySettings settings) {}

    public static final class PrivacySettings {
        public PrivacySettings(Boolean isUserConsent, Boolean isAgeRestrictedUser, Boolean isDoNotSell) {}
    }
}
