// Compile-only stand-in for androidx.core internals: WindowCompat.
package androidx.core.view;

import android.view.View;
import android.view.Window;

/**
 * Ignores both arguments and returns a new controller, while androidx wraps the insets controller
 * of the given window and view.
 */
public final class WindowCompat {
    public static WindowInsetsControllerCompat getInsetsController(Window window, View view) {
        return new WindowInsetsControllerCompat();
    }
}
