// Stand-in for the LevelPlay SDK: banner sizes in dp; an adaptive size takes the given width (or
// the screen width) with a banner or leaderboard height.
package com.unity3d.mediation;

import android.content.Context;
import android.util.DisplayMetrics;

public final class LevelPlayAdSize {
    public static final LevelPlayAdSize BANNER = new LevelPlayAdSize(320, 50);
    public static final LevelPlayAdSize LEADERBOARD = new LevelPlayAdSize(728, 90);
    public static final LevelPlayAdSize MEDIUM_RECTANGLE = new LevelPlayAdSize(300, 250);

    private final int width;
    private final int height;

    private LevelPlayAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static LevelPlayAdSize createAdaptiveAdSize(Context context) {
        return createAdaptiveAdSize(context, null);
    }

    public static LevelPlayAdSize createAdaptiveAdSize(Context context, Integer width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int w = width != null ? width : Math.round(metrics.widthPixels / metrics.density);
        return new LevelPlayAdSize(w, w >= LEADERBOARD.width ? LEADERBOARD.height : BANNER.height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
