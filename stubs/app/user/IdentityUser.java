// Compile-only stand-in for Helpshift SDK internals: a user's stored values.
package app.user;

public abstract class IdentityUser {
    public Object readValue(String defaultValue, String key) {
        return null;
    }
}
