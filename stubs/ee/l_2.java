// Compile-only stand-in for ExoPlayer internals: a seek map of times and offsets.
package ee;

public final class l_2 {
    public l_2(int kind, long[] times, long[] offsets) {}
}
