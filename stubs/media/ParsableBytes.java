// Compile-only stand-in for ExoPlayer internals: ParsableByteArray.
package media;

/**
 * Every reader here returns zero and leaves position unchanged, unlike ExoPlayer's
 * ParsableByteArray, which reads from data and advances.
 */
public final class ParsableBytes {
    public byte[] data = new byte[0];
    public int position;

    public long readUnsignedInt() {
        return 0L;
    }

    public long readUtf8EncodedLong() {
        return 0L;
    }

    public int readUnsignedByte() {
        return 0;
    }

    public int readUnsignedShort() {
        return 0;
    }
}
