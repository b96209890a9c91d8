/*
 * Closing ends the scope registered under key. It looks the scope up in the registry's concurrent
 * scope map, asks each scoped instance factory to drop what it holds for that scope, then removes
 * the scope entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class CloseableRegistration implements AutoCloseable {
    public final String key;
    public final DefinitionRegistry registry;

    public CloseableRegistration(String key, DefinitionRegistry registry) {
        this.key = key;
        this.registry = registry;
    }

    @Override
    public final void close() {
        ScopeRegistry scopeRegistry = this.registry.scopeRegistry;
        ConcurrentHashMap scopes = scopeRegistry.scopes;
        Scope scope = (Scope) scopes.get(this.key);
        // A missing key makes close do nothing, so a second close has no effect.
        if (scope != null) {
            InstanceRegistry instanceRegistry = scopeRegistry.owner.instanceRegistry;
            // toArray copies the factories, so the loop below walks a snapshot rather than the
            // live map while drop runs.
            InstanceFactory[] factories = (InstanceFactory[]) instanceRegistry.instances.values().toArray(new InstanceFactory[0]);
            ArrayList arrayList = new ArrayList();
            for (InstanceFactory factory : factories) {
                if (factory instanceof ScopedInstanceFactory) {
                    arrayList.add(factory);
                }
            }
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((ScopedInstanceFactory) it.next()).drop(scope);
            }
            // The entry is removed by the scope's own id, not by key.
            scopes.remove(scope.id);
        }
    }
}
