/*
 * Forwards each SaveableStateRegistry call unchanged to the wrapped SaveableStateRegistryImpl and
 * returns its results as they are. The StateConfig passed in is only stored.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;

public final class DelegatingSaveableStateRegistry implements SaveableStateRegistry {
    public final SaveableStateRegistryImpl delegate;

    public DelegatingSaveableStateRegistry(SaveableStateRegistryImpl delegate, StateConfig config) {
        this.delegate = delegate;
        this.config = config;
    }

    public final StateConfig config;
    @Override // unnamed.SaveableStateRegistry
    public final boolean canBeSaved(Object value) {
        return this.delegate.canBeSaved(value);
    }

    /**
     * Registration, saving and restoring all act on the delegate's state, so entries registered
     * here show up in the delegate's saves and restores.
     */
    @Override // unnamed.SaveableStateRegistry
    public final SaveableStateRegistry.Entry registerProvider(String str, Function0<? extends Object> bundleProvider2) {
        return this.delegate.registerProvider(str, bundleProvider2);
    }

    @Override // unnamed.SaveableStateRegistry
    public final Map<String, List<Object>> performAllSaves() {
        return this.delegate.performAllSaves();
    }

    @Override // unnamed.SaveableStateRegistry
    public final Object consumeRestored(String str) {
        return this.delegate.consumeRestored(str);
    }
}
