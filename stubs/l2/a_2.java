// Compile-only stand-in for ExoPlayer internals: ParsableByteArray.
package l2;

/**
 * Every reading method here returns zero, and d, D and E do nothing, unlike ExoPlayer's
 * ParsableByteArray, whose reads return the buffer's bytes and move its position.
 */
public final class a_2 {
    public byte[] d;
    public int b;

    public a_2(int limit) {
        d = new byte[limit];
    }

    public int a() {
        return 0;
    }

    public void d(byte[] buffer, int offset, int length) {}

    public int e() {
        return 0;
    }

    public long l() {
        return 0L;
    }

    public int q() {
        return 0;
    }

    public int r() {
        return 0;
    }

    public int t() {
        return 0;
    }

    public void D(int position) {}

    public void E(int bytes) {}
}
