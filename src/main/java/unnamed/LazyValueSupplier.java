package unnamed;

import kotlin.jvm.internal.Lambda;

// Supplies the current value of the holder's lazily created source.
public final class LazyValueSupplier extends Lambda implements ValueSupplier {
    public final LazyStateHolder<Object> lazyHolder;

    public LazyValueSupplier(LazyStateHolder<Object> holder) {
        super(0);
        this.lazyHolder = holder;

    }

    @Override
    public final Object get() {
        // Reads the holder state on every call, so the state must already hold a ValueSource.
        return ((ValueSource) (this.lazyHolder.state.getValue())).currentValue();
    }
}
