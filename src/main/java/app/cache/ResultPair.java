/*
 * Pairs a MemoryCacheStore with its SecondaryCache so both travel together.
 */
package app.cache;

import memory.SecondaryCache;

public final class ResultPair {
    public final MemoryCacheStore cache;
    public final SecondaryCache listener;

    public ResultPair(MemoryCacheStore cache, SecondaryCache listener) {
        this.cache = cache;
        this.listener = listener;
    }
}
