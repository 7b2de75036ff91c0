// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class y0 {
    public CharSequence a, b, c, d, e, f, g, w, x, y, B, C, D;
    public w1_2 h, i;
    public byte[] j;
    public Integer k, m, n, o, q, r, s, t, u, v, z, A;
    public Boolean p;
    public android.net.Uri l;
    public android.os.Bundle E;
}
