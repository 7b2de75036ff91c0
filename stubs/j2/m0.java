// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class m0 {
    public String a, b, c, h, j, k;
    public int d, e, f, g, l, p, q, s, v, x, y, z, A, B, C, D;
    public com.google.android.exoplayer2.metadata.Metadata i;
    public java.util.List m;
    public com.google.android.exoplayer2.drm.DrmInitData n;
    public long o;
    public float r, t;
    public byte[] u;
    public a4.c w;
}
