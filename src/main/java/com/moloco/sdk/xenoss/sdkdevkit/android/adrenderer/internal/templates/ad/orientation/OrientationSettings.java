/*
 * Immutable pair of an orientation code and a flag saying whether the orientation may change, with
 * value equality over both fields.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation;

import com.google.ads.mediation.unity.f;

public final class OrientationSettings {
    // 1 = Portrait, 2 = Landscape, 3 = None
    public final int orientation;
    public final boolean allowOrientationChange;

    public OrientationSettings(int orientation, boolean allowOrientationChange) {
        this.orientation = orientation;
        this.allowOrientationChange = allowOrientationChange;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OrientationSettings) {
                OrientationSettings other = (OrientationSettings) o;
                if (orientation == other.orientation && allowOrientationChange == other.allowOrientationChange) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Passes the orientation code through f.b before the usual 31 fold with the flag's hash.
        int result = f.b(orientation) * 31;
        return Boolean.hashCode(allowOrientationChange) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OrientationSettings(orientation=");
        int value = orientation;
        // Maps the code to a name: 1 gives Portrait, 2 Landscape and 3 None, and any other value
        // prints as null.
        return builder.append(value != 1 ? value != 2 ? value != 3 ? "null" : "None" : "Landscape" : "Portrait")
                .append(", allowOrientationChange=").append(allowOrientationChange).append(')').toString();
    }

    /**
     * Defaults to code 3, which toString shows as None, with orientation changes allowed.
     */
    public OrientationSettings() {
        this(3, true);
    }
}
