// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package persistence;

public class ReportPersistence {
    public ReportPersistence(Object fileStore, Object settingsProvider, Object sessionsSubscriber) {}
    public java.util.List<java.io.File> loadFinalizedReports() { return null; }
    public static String readText(java.io.File file) throws java.io.IOException { return null; }
    public void persistEvent(Object event, String sessionId, boolean isFatal) {}
}
