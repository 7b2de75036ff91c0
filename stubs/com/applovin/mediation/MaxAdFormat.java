// Stand-in for the AppLovin MAX SDK: the banner and MREC view formats with their adaptive sizes in
// dp (a banner is 50 high, 90 from 728 wide; an MREC is 300x250). A width of -1 means the display
// width.
package com.applovin.mediation;

import android.content.Context;
import android.util.Size;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat();
    public static final MaxAdFormat MREC = new MaxAdFormat();

    private MaxAdFormat() {
    }

    public Size getAdaptiveSize(int width, Context context) {
        if (this == MREC) {
            return new Size(300, 250);
        }
        if (width < 0) {
            android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = Math.round(metrics.widthPixels / metrics.density);
        }
        return new Size(width, width >= 728 ? 90 : 50);
    }
}
