// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package app.breadcrumb;

public class BreadcrumbReceiver implements app.analytics.AnalyticsEventReceiver {
    public void onEvent(String name, android.os.Bundle params) {}
}
