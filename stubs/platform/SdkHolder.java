// Compile-only stand-in for Helpshift SDK internals (the Helpshift holder R8 merged into messaging.v_2): only the members the code names, with empty bodies.
package platform;

public class SdkHolder {
    public Object b;
    public Object d;
    public Object e_2;
    public void B(java.util.Map<Object, Object> data) {}
}
