// Compile-only stand-in for Helpshift SDK internals: the SDK's stored settings.
package config;

public class KeyValueStore {
    public String apiKey;

    public String getPushToken() {
        return null;
    }
}
