// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package app.user;

public class UserManager {
    public static java.util.Set<String> notFoundKeys;
    public user.UserStore store;
    public java.util.HashMap<Object, Object> getRequestBodyParams() { return null; }
    public boolean isActive() { return false; }
    public int getUnreadCount() { return 0; }
    public void handleAuthError(Object errorType) {}
}
