// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package z3;

public interface g_2 {
    void a(Object target, e listener);
}
