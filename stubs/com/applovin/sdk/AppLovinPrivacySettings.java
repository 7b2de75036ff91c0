// Stand-in for the AppLovin MAX SDK: the privacy flags, kept as set (null until set).
package com.applovin.sdk;

public final class AppLovinPrivacySettings {
    public static Boolean userConsent;
    public static Boolean doNotSell;

    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean hasUserConsent) {
        userConsent = hasUserConsent;
    }

    public static void setDoNotSell(boolean doNotSell) {
        AppLovinPrivacySettings.doNotSell = doNotSell;
    }
}
