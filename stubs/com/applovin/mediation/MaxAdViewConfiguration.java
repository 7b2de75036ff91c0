// Stand-in for the AppLovin MAX SDK: the adaptive configuration of a MaxAdView.
package com.applovin.mediation;

/**
 * In this stub the settings sit in public fields, with no inline maximum height, and AdaptiveType
 * has only ANCHORED, unlike the AppLovin SDK, which also offers INLINE and NONE.
 */
public final class MaxAdViewConfiguration {
    public final AdaptiveType adaptiveType;
    public final int adaptiveWidth;

    private MaxAdViewConfiguration(AdaptiveType adaptiveType, int adaptiveWidth) {
        this.adaptiveType = adaptiveType;
        this.adaptiveWidth = adaptiveWidth;
    }

    public static Builder builder() {
        return new Builder();
    }

    public enum AdaptiveType {
        ANCHORED
    }

    public static final class Builder {
        private AdaptiveType adaptiveType;
        private int adaptiveWidth = -1;

        public Builder setAdaptiveType(AdaptiveType adaptiveType) {
            this.adaptiveType = adaptiveType;
            return this;
        }

        public Builder setAdaptiveWidth(int adaptiveWidth) {
            this.adaptiveWidth = adaptiveWidth;
            return this;
        }

        public MaxAdViewConfiguration build() {
            return new MaxAdViewConfiguration(adaptiveType, adaptiveWidth);
        }
    }
}
