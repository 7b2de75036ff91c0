// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package app.text;

public class Strings {
    public static boolean isEmpty(String value) { return value == null || value.isEmpty(); }
}
