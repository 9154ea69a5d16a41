package cache;

/**
 * Something cached under a key made of a name and a value.
 */
public interface CacheKeySource {
    String keyName();

    /**
     * Paired with keyName to form the cache key.
     */
    Object keyValue();
}
