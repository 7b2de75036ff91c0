// Stand-in for the LevelPlay SDK: privacy flags, kept for reading.
package com.unity3d.mediation;

public final class LevelPlayPrivacySettings {
    public static Boolean coppa;
    public static Boolean gdprConsent;
    public static Boolean ccpa;

    private LevelPlayPrivacySettings() {
    }

    public static void setCOPPA(boolean value) {
        coppa = value;
    }

    public static void setGDPRConsent(boolean value) {
        gdprConsent = value;
    }

    public static void setCCPA(boolean value) {
        ccpa = value;
    }
}
