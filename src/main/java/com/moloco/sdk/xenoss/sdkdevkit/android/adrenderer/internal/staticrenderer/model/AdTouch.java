/*
 * Immutable value holding one touch point together with the position and size of the view it
 * landed in, as six ints. Two instances are equal exactly when all six fields match. hashCode
 * folds the same six fields in declaration order, and toString prints them in that order, so the
 * three methods stay consistent with each other.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model;

public final class AdTouch {
    public final int viewPositionX;
    public final int viewPositionY;
    public final int viewSizeHeight;
    public final int viewSizeWidth;
    public final int touchX;
    public final int touchY;

    public AdTouch(int viewPositionX, int viewPositionY, int viewSizeHeight, int viewSizeWidth, int touchX,
            int touchY) {
        this.viewPositionX = viewPositionX;
        this.viewPositionY = viewPositionY;
        this.viewSizeHeight = viewSizeHeight;
        this.viewSizeWidth = viewSizeWidth;
        this.touchX = touchX;
        this.touchY = touchY;
    }

    /**
     * Checks identity first, then type, which returns false for null or any other class. It then
     * compares field by field and stops at the first mismatch.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdTouch)) {
            return false;
        }
        AdTouch other = (AdTouch) o;
        if (viewPositionX != other.viewPositionX) {
            return false;
        }
        if (viewPositionY != other.viewPositionY) {
            return false;
        }
        if (viewSizeHeight != other.viewSizeHeight) {
            return false;
        }
        if (viewSizeWidth != other.viewSizeWidth) {
            return false;
        }
        if (touchX != other.touchX) {
            return false;
        }
        return touchY == other.touchY;
    }

    /**
     * Uses the usual 31-multiplier fold in field order. With only viewPositionX = 1 and every
     * other field 0, the result is 31^5 = 28629151; with only touchY = 5 it is 5. Overflow wraps
     * silently.
     */
    @Override
    public final int hashCode() {
        int result = Integer.hashCode(viewPositionX) * 31;
        int withPositionY = (result + Integer.hashCode(viewPositionY)) * 31;
        int withSizeHeight = (withPositionY + Integer.hashCode(viewSizeHeight)) * 31;
        int withSizeWidth = (withSizeHeight + Integer.hashCode(viewSizeWidth)) * 31;
        int withTouchX = (withSizeWidth + Integer.hashCode(touchX)) * 31;
        return Integer.hashCode(touchY) + withTouchX;
    }

    @Override
    public final String toString() {
        return new StringBuilder("AdTouch(viewPositionX=").append(viewPositionX)
                .append(", viewPositionY=").append(viewPositionY).append(", viewSizeHeight=").append(viewSizeHeight)
                .append(", viewSizeWidth=").append(viewSizeWidth).append(", touchX=").append(touchX)
                .append(", touchY=").append(touchY).append(')').toString();
    }
}
