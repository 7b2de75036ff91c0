// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package y1;

public class i_2 {
    public i_2(String backendName, byte[] extras, v1.d_2 priority) {}
}
