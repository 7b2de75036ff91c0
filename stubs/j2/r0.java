// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class r0 extends q0 {
    public static r0 g;

    public r0(p0 builder) {}
}
