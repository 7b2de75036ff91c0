// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package i2;

public class a_2 {
    public static v1.d_2 b(int value) { return null; }
}
