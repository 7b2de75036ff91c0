// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package app.settings;

public class SettingsController {
    public Object parser;
    public Object cache;
    public Object request;
    public Object context;
    public Object settings;
    public Object settingsTask;
    public static void logSettings(String message, org.json.JSONObject json) {}
    public Object requestCall;
}
