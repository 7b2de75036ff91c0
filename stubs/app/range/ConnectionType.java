// Compile-only stand-in for SuperAwesome SDK internals: only the members the code names, with empty bodies.
package app.range;

public enum ConnectionType {
    UNKNOWN;
    public static ConnectionType detect(android.content.Context context) { return null; }
}
