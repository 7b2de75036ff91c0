// Stand-in for media3's MediaCodecAdapter, under the name R8 left it: compile-only (no member is called).
package codecadapter;

public interface CodecAdapter {
}
