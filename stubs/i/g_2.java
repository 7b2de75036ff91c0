// Compile-only stand-in for coil internals: RealImageLoader.
package i;

import android.content.Context;
import kotlin.Lazy;

public final class g_2 {
    public g_2(Context context, s.c defaults, Lazy<?> memoryCache, Lazy<?> diskCache, Lazy<?> callFactory,
            b_2 componentRegistry, w.i_2 options) {}
}
