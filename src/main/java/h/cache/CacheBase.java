package h.cache;

import h.cache.impl.MapCache;

abstract public class CacheBase {

	/**
	 * This method is used for retrieving an object
	 * from the cache. Expired entries are removed and
	 * counted as misses.
	 *
	 * @param query The key of the cache entry.
	 * @return The value, or null if it is missing or expired.
	 */
	public final CacheEntry getCached(final CacheEntry query) {
		CacheEntry key = query.normalized();
		// Every subclass must be a MapCache, or this cast throws ClassCastException.
		MapCache cache = (MapCache) this;
		synchronized (cache) {
			CacheEntry cached = cache.entries.get(key);
			if (cached == null) {
				cache.misses += 1L;
			} else {
				// the entry lives as long as its shortest-lived record
				long lifetime = Long.MAX_VALUE;
				for (CacheRecord record : cached.records) {
					lifetime = Math.min(lifetime, record.lifetime);
				}
				// With timestamp 1000 and a shortest record lifetime of 500, the entry is a hit
				// through time 1500.
				if (cached.timestamp + lifetime >= System.currentTimeMillis()) {
					cache.hits += 1L;
					return cached;
				}
				cache.misses += 1L;
				cache.expired += 1L;
				// Expired entries are removed as soon as they are read.
				cache.entries.remove(key);
			}
		}
		return null;
	}

}
