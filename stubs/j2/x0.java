// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class x0 implements g_2 {
    public x0(String id, r0 clipping, Object local, t0_2 timing, z0 details, v0 request) {}
}
