// Compile-only stand-in for ExoPlayer internals: the CRC-8 table.
package codec;

public final class CodecUtil {
    public static final int[] crc8Table = new int[256];
    public static int initMarker;
}
