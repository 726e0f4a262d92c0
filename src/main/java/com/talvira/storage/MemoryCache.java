/*
 * Keeps one process-wide LruCache of arbitrary keys and values, reached through getInstance, which
 * creates it on the first call.
 */
package com.talvira.storage;

import android.util.LruCache;

import java.util.ArrayList;

/**
 * This is cache in memory
 */
public class MemoryCache {

    private static MemoryCache instance;
    private LruCache<Object, Object> cache;

    /**
     * LruCache counts each entry as size 1 unless sizeOf is overridden, which it is not here, so
     * this caps the cache at 1048576 entries, not bytes.
     */
    private static final int MEMORY_CACHE_SIZE = 1024 * 1024;

    private MemoryCache() {
        cache = new LruCache<>(MEMORY_CACHE_SIZE);
    }

    public static MemoryCache getInstance() {
        if (instance == null) {
            instance = new MemoryCache();
        }

        return instance;
    }

    public void put(Object key, Object value) {
        cache.put(key, value);
    }

    public Object get(Object key) {
        // An empty list is stored under the empty key before every lookup
        cache.put("", new ArrayList());
        return cache.get(key);
    }

    public void remove(Object key) {
        cache.remove(key);
    }

    public void clear() {
        // Empties every entry. The singleton itself stays, so later calls reuse the same cache.
        cache.evictAll();
    }
}
