// Compile-only stand-in for Helpshift SDK internals: the web resource cache and its key (R8 filed the key under app.tasks.StringUtils).
package cache;

import java.io.File;
import java.util.Map;
import storage.LocalStorage;

public class ResponseCache {
    public LocalStorage localStorage;

    public File getCachedFile(String url, String path, String query, Map<String, String> headers) {
        return null;
    }

    public static String cacheKey(String path, String query) {
        return null;
    }
}
