package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class SessionCache
{
    /**
     * The map starts empty. As a ConcurrentHashMap, it rejects null keys and values.
     */
    public final ConcurrentHashMap<ClassIdType, CacheEntry> entries;
    public final Config config;
    public final Clock clock;

    public SessionCache(Config config, Clock clock) {
        this.config = config;
        this.clock = clock;
        this.entries = new ConcurrentHashMap<>();
    }
}
