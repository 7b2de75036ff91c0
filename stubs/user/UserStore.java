// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package user;

public class UserStore {
    public Object get(Object defaultValue, String key) { return null; }
    public void put(Object value, String key) {}
    public Object networkOption() { return null; }
    public boolean requiresBody() { return false; }
    public boolean hasValidIdentity() { return false; }
}
