/*
 * Holds decoded CacheEntry values keyed by MemoryCache$Key within a size budget, weighing each
 * entry by its own size field; any entry leaving the LRU is passed, with its bitmap, extras and
 * size, to the owner's secondary cache.
 */
package app.cache;

import androidx.collection.LruCache;

import coil.memory.MemoryCache$Key;

import memory.SecondaryCache;

import store.KeyValueStore;

public final class LruMemoryCache extends LruCache {
    public final KeyValueStore owner;

    public LruMemoryCache(int maxSize, KeyValueStore owner) {
        super(maxSize);
        this.owner = owner;
    }

    /**
     * Runs on eviction, removal and replacement alike because evicted is never checked, so
     * replaced entries are also copied into the secondary cache.
     */
    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        MemoryCache$Key key2 = (MemoryCache$Key) key;
        CacheEntry old = (CacheEntry) oldValue;
        CacheEntry nuu = (CacheEntry) newValue;
        ((SecondaryCache) this.owner.cache).put(key2, old.bitmap, old.extras, old.size);
    }

    /**
     * maxSize is therefore measured in CacheEntry.size units, not in entry count.
     */
    @Override
    public final int sizeOf(Object key, Object value) {
        MemoryCache$Key key2 = (MemoryCache$Key) key;
        CacheEntry entry = (CacheEntry) value;
        return entry.size;
    }
}
