// Compile-only stand-in for ExoPlayer internals: decoded metadata entries.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
    public final Object[] a = new Object[0];
}
