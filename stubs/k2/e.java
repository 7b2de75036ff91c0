// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package k2;

public class e {
    public e(z3.s_2 source) {}
}
