// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package app.reports;

public class ReportStore {
    public com.google.firebase.crashlytics.internal.persistence.FileStore fileStore;
    public static void deleteFiles(java.util.List<java.io.File> files) {}
}
