/*
 * Keeps one LRU cache per name in a static map; a cache is created on its first request and kept
 * for the life of the process.
 */
package app.cache;

import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Memory cache shared by everyone asking for the same name.
 */
public final class NamedCache extends LruCache<String, Object> {
    private static final Map<String, NamedCache> CACHES = new HashMap<>();

    public final String name;

    private NamedCache(String name) {
        // sizeOf is not overridden, so 64 counts entries, not bytes.
        super(64);
        this.name = name;
    }

    /**
     * Synchronized so two threads asking for a new name at once receive the same instance.
     */
    public static synchronized NamedCache forName(String name) {
        NamedCache cache = CACHES.get(name);
        if (cache == null) {
            cache = new NamedCache(name);
            CACHES.put(name, cache);
        }
        return cache;
    }
}
