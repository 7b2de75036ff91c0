// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class o0 implements g_2 {
    public o0() {}
    public o0(boolean value) {}
}
