/*
 * Builds a lookup table from AdFormat ordinals to case numbers 1–4 (Interstitial 1, RewardedVideo
 * 2, Banner 3, MREC 4) for switching over AdFormat. Every store is wrapped in a catch of
 * NoSuchFieldError, so a constant missing at runtime leaves its slot at 0 instead of failing class
 * initialisation. A second table for EventName is filled the same way.
 */
package com.velsavio.madsandroidsdk.events.helper;

import com.velsavio.madsandroidsdk.base.AdFormat;
import com.velsavio.madsandroidsdk.events.models.EventName;

public abstract class AdFormatSwitchMap {
    public static final int[] $SwitchMap$com$velsavio$madsandroidsdk$base$AdFormat;

    static {
        // The array is sized to the number of AdFormat constants, so every ordinal has a slot.
        // Formats not listed here keep the value 0.
        int[] iArr = new int[AdFormat.values().length];
        try {
            iArr[AdFormat.Interstitial.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AdFormat.RewardedVideo.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AdFormat.Banner.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[AdFormat.MREC.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$velsavio$madsandroidsdk$base$AdFormat = iArr;
        // Event name mapping by ordinal; built but never stored.
        int[] iArr2 = new int[EventName.values().length];
        try {
            // The stored numbers are case labels, not ordinals. For example, slot 6 holds 3 and
            // slot 15 holds 7.
            iArr2[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[6] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[7] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[8] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[5] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[15] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[4] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[3] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[2] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[9] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[11] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[10] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[13] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[12] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[14] = 16;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
