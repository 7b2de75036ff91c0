// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class c0_2 {
    public c0_2(Object builder) {}
}
