// Compile-only stand-in for coil internals: only the members the code names, with empty bodies.
package imaging;

public enum ScaleMode {
    FILL, FIT
}
