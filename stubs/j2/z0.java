// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class z0 implements g_2 {
    public static z0 G;
    public static f H;

    public z0(y0 builder) {}
}
