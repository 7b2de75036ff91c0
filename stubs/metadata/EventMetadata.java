// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package metadata;

public class EventMetadata {
    public long timestamp;
    public java.util.Map<String, String> eventKeys;
    public String sessionId;
}
