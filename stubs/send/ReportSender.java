// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package send;

public class ReportSender {
    public static Object TRANSFORM;
    public static String ENDPOINT;
    public static String ENDPOINT_KEY;
    public static Object TRANSFORMER;
    public ReportQueue queue;
    public ReportSender(ReportQueue queue) {}
}
