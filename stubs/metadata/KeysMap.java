// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package metadata;

public class KeysMap {
    public java.util.Map<String, String> keys;
    public static String sanitizeString(int maxLength, String value) { return null; }
}
