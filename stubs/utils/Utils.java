// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package utils;

public class Utils {
    public static boolean isEmpty(String value) { return false; }
    public static boolean isNotEmpty(String value) { return false; }
    public static boolean isEmptyMap(java.util.Map<?, ?> map) { return false; }
    public static void cleanMap(java.util.Map<?, ?> map) {}
}
