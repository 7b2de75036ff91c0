// Compile-only stand-in for ExoPlayer internals: Id3Decoder.
package g3;

import com.google.android.exoplayer2.metadata.Metadata;

public final class c {
    public static Object d_4;

    public c(Object framePredicate) {}

    public Metadata d0(byte[] data, int size) {
        return null;
    }
}
