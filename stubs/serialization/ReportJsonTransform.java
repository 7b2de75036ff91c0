// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package serialization;

public class ReportJsonTransform {
    public static model.CrashlyticsReport reportFromJson(String json) throws java.io.IOException { return null; }
}
