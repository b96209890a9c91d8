/*
 * A registry that also lets callers add, remove and clear listeners.
 */
package unnamed;

public interface ListenerRegistry extends Registry {
    void addListener(RegistryListener listener);

    void clear();

    void removeListener(RegistryListener listener);
}
