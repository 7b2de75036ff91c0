// Compile-only stand-in for coil internals: ImageLoader.Builder.
package da;

import android.content.Context;

public final class c {
    public Object b;
    public Object c_3;
    public Object d;

    public c(Context context) {}

    // ExoPlayer's request-metadata builder, which R8 filed under the same name.
    public c(int kind) {}
}
