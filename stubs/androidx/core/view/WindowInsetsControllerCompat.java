// Compile-only stand-in for androidx.core internals: WindowInsetsControllerCompat.
package androidx.core.view;

public final class WindowInsetsControllerCompat {
    public static final int BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE = 2;

    public int getSystemBarsBehavior() {
        return 0;
    }

    /**
     * Ignored here; androidx stores the behavior.
     */
    public void setSystemBarsBehavior(int behavior) {}

    public void hide(int types) {}
}
