// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package app.settings;

public class SettingsRequest {
    public Object instanceId;
}
