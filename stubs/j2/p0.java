// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class p0 {
    public long a, b;
    public boolean c, d, e;
}
