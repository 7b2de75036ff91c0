// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class t0_2 implements g_2 {
    public static t0_2 f;

    public t0_2(long a, long b, long c, float d, float e) {}
}
