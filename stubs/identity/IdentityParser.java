// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package identity;

public class IdentityParser {
    public static java.util.ArrayList<Object> parse(String json) { return null; }
}
