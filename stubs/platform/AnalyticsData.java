// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package platform;

public class AnalyticsData {
    public Object d;
    public Object e_2;
    public void B(java.util.Map<Object, Object> data) {}
}
