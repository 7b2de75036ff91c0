// Compile-only stand-in for Helpshift SDK internals: the persistent key-value storage.
package storage;

public class LocalStorage {
    public String getString(String key) {
        return null;
    }
}
