// Compile-only stand-in for ExoPlayer 2 internals: only the members the code names, with empty bodies.
package j2;

public class l0 extends RuntimeException {
    public l0() {}
    public l0(String message) { super(message); }
}
