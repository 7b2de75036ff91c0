// Compile-only stand-in for InMobi SDK internals: only the members the code names, with empty bodies.
package com.inmobi.media;

public class Kj {
    public static void a(Nj target, android.widget.ImageView view, kotlin.Pair<?, ?> arg) {}
}
