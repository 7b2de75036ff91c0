// Compile-only stand-in for Firebase internals: only the members the code names, with empty bodies.
package transport;

public class TransportRuntime {
    public static void initialize(android.content.Context context) {}
    public static TransportRuntime getInstance() { return null; }
    public Factory newFactory(Object destination) { return null; }
    public static class Factory { public Object getTransport(String name, Object encoding, Object transformer) { return null; } }
}
