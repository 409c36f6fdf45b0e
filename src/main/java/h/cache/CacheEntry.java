package h.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * A cached answer: its records, stamped with the time it was stored. As a key it is reduced to its name
 * (normalized).
 */
public class CacheEntry {

    public final String name;
    public final List<CacheRecord> records = new ArrayList<>();
    public long timestamp = System.currentTimeMillis();

    public CacheEntry(String name) {
        this.name = name;
    }

    /** The bare key of this entry: the name alone, lower case. */
    public CacheEntry normalized() {
        return new CacheEntry(name.toLowerCase());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheEntry && ((CacheEntry) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
