// Compile-only stand-in for ExoPlayer internals: FLAC SampleNumberHolder.
package audio;

public final class SampleNumber {
    public long value;
}
