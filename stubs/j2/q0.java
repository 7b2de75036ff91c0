// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class q0 implements g_2 {
    public static f f;
}
