// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package a4;

public class c {
    public c(int a, int b, int c, byte[] d) {}
}
