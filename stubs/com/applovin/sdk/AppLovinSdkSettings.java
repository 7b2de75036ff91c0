// Stand-in for the AppLovin MAX SDK: the SDK settings, kept as set.
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * In this stub each setter only records its value in a public field for tests to read and changes
 * nothing else.
 */
public final class AppLovinSdkSettings {
    public final Map<String, String> extraParameters = new HashMap<>();
    public boolean verboseLogging;
    public boolean creativeDebuggerEnabled = true;
    public String userIdentifier;

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public void setVerboseLogging(boolean enabled) {
        verboseLogging = enabled;
    }

    public void setCreativeDebuggerEnabled(boolean enabled) {
        creativeDebuggerEnabled = enabled;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }
}
