// Compile-only stand-in for Helpshift SDK internals: only the members the code names, with empty bodies.
package json;

public class JsonUtils {
    public static boolean isValidJson(String json) { return false; }
    public static String toJson(java.util.Map<?, ?> map) { return null; }
    public static java.util.HashMap<String, String> toHashMap(String json) { return null; }
    public static java.util.Map<String, Object> toMap(String json) { return null; }
}
