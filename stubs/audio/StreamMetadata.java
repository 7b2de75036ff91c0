// Compile-only stand-in for ExoPlayer internals: FlacStreamMetadata.
package audio;

public final class StreamMetadata {
    public int channels;
    public int bitsPerSampleCode;
    public int maxBlockSize;
    public int sampleRate;
    public int sampleRateCode;
}
