// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package metadata;

public class MetaDataStore {
    public MetaDataStore(Object fileStore) {}
}
