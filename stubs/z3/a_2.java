// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package z3;

public class a_2 {
    public static void e(boolean expression) {}
}
