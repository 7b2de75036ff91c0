// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package platform;

public class PlatformHelper {
    public Object context;
    public static DiskSpace getDiskSpace() { return null; }
    public String getAppVersion() { return null; }
    public String getAppName() { return null; }
    public String getDeviceId() { return null; }
    public String getLanguage() { return null; }
    public void notifyAuthFailure(String reason) {}
    public void sendEvent(String name, java.util.Map<String, Object> data) {}
    public static class DiskSpace { public String total; public String free; }
}
