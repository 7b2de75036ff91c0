// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package keys;

public class SerializableKeys {
    public Object map;
    public SerializableKeys(Object metadata, boolean internal) {}
}
