package h.cache.impl;

import h.cache.CacheBase;
import h.cache.CacheEntry;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of at most capacity entries, the least recently used dropped first, counting hits, misses and
 * expired reads (CacheBase.getCached).
 */
public class MapCache extends CacheBase {

    public final Map<CacheEntry, CacheEntry> entries;
    public long hits;
    public long misses;
    public long expired;

    public MapCache(final int capacity) {
        entries = new LinkedHashMap<CacheEntry, CacheEntry>(Math.min(capacity, 16), 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<CacheEntry, CacheEntry> eldest) {
                return size() > capacity;
            }
        };
    }

    public synchronized void put(CacheEntry entry) {
        entries.put(entry.normalized(), entry);
    }
}
