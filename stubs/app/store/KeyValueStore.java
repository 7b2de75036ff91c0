// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package app.store;

public class KeyValueStore {
    public Object reader;
    public void put(String key, Object value) {}
}
