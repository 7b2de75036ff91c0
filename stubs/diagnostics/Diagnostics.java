// Compile-only stand-in for Firebase Crashlytics internals: only the members the code names, with empty bodies.
package diagnostics;

public class Diagnostics {
    public static Logger LOGGER;
    public static ProcessDetails PROCESS_DETAILS;
    public static Object getAppProcessDetails(android.content.Context context) { return null; }
    public static class Logger { public void debug(String message) {} }
    public static class ProcessDetails { public Object getCurrentProcessDetails(android.content.Context context) { return null; } }
}
