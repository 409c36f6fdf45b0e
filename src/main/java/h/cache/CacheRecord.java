package h.cache;

/**
 * One record of a cached answer, valid for lifetime milliseconds from when its entry was stored.
 */
public class CacheRecord {

    public final long lifetime;

    public CacheRecord(long lifetime) {
        this.lifetime = lifetime;
    }
}
