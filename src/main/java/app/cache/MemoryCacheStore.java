/*
 * Bitmap memory cache contract: lookup by key, insertion with extras, trimming.
 */
package app.cache;

import android.graphics.Bitmap;

import coil.memory.MemoryCache$Key;

import java.util.Map;

public interface MemoryCacheStore {
    Snapshot get(MemoryCache$Key key);

    void put(MemoryCache$Key key, Bitmap bitmap, Map map);

    void trim(int i);
}
