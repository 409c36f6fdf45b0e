package app.config;

/**
 * The values AppConfig answers for keys that were never saved. No key has a start value of its
 * own, so every unsaved key reads as its type's default (false, 0 or "").
 */
public class DefaultConfigSource {
    public <T> T get(String key, T fallback) {
        return fallback;
    }
}
