// Compile-only stand-in for Helpshift SDK internals: stored response headers.
package parsing;

import java.util.Map;

public final class HeaderParser {
    public static Map<String, String> parse(String headers) {
        return null;
    }
}
