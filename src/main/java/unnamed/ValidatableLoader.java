package unnamed;

/**
 * A loader that can tell, without loading, whether its cached copy is still valid.
 */
public interface ValidatableLoader<T> extends ListProvider<T> {
    T checkValidity() throws CachedFileLoader2.StaleCacheException;
}
