// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class o1_2 {
    public o1_2(z3.e listener) {}
}
