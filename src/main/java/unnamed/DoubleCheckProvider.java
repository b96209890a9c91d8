/*
 * Wraps a factory so its value is created once and then shared by all callers; of builds the
 * wrapper, and get does the lazy creation under a lock.
 */
package unnamed;

public final class DoubleCheckProvider<T> implements s86<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile ig2 factory;
    public volatile Object instance;

    public static s86 of(ig2 provider) {
        // A provider that is already a DoubleCheckProvider is returned unchanged, so wrapping
        // twice adds no extra layer.
        if ((Object) provider instanceof DoubleCheckProvider) {
            return (s86) provider;
        }

        DoubleCheckProvider checkProvider = new DoubleCheckProvider<>();
        checkProvider.instance = UNINITIALIZED;
        checkProvider.factory = provider;
        return checkProvider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        // The volatile read lets later callers skip the lock once a value is stored; a null result
        // is cached like any other value.
        Object result = (Object) this.instance;
        // Double-checked locking: the factory is invoked at most once
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = (Object) this.instance;
                if (result == UNINITIALIZED) {
                    result = this.factory.get();
                    // A factory that re-entered get on this provider may already have stored a
                    // value; a different second value means a cycle.
                    Object currentInstance = this.instance;

                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }

                    this.instance = result;
                    // After the value is stored the factory is no longer needed, so the reference
                    // is dropped.
                    this.factory = null;
                }
            }
        }
        return (T)result;
    }
}
