// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class n0 implements g_2 {
    public static n0 G;
    public String a, b, c, i, k, l;
    public int d, e, f, g, m, q, r, t, w, y, z, A, B, C, D, E;
    public com.google.android.exoplayer2.metadata.Metadata j;
    public long p;
    public float s, u;

    public n0(m0 builder) {}
}
