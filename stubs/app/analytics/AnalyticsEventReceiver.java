// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package app.analytics;

public interface AnalyticsEventReceiver {
    void onEvent(String name, android.os.Bundle params);
}
