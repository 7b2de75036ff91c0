// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class v0 implements g_2 {
    public static v0 c;
    public static f d;

    public v0(da.c builder) {}
}
