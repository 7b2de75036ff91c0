// Stand-in for the Google User Messaging Platform (UMP) SDK: debug settings. A debug geography of
// EEA puts the user in the EEA (this stand-in applies it whatever the test device ids).
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
    }

    final int geography;

    private ConsentDebugSettings(int geography) {
        this.geography = geography;
    }

    public static class Builder {
        private int geography;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int geography) {
            this.geography = geography;
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(geography);
        }
    }
}
