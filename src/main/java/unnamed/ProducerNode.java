/*
 * Zero-argument lambda that creates a lazily computed value backed by the owner's storage and a
 * ResolvedValueProvider. It is built from the owner, source and collector.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProducerNode extends Lambda implements Function0 {
    public final NodeOwner owner;
    public final ValueSource source;
    public final ValueCollector collector;

    public ProducerNode(NodeOwner owner, ValueSource source, ValueCollector collector) {
        super(0);
        this.owner = owner;
        this.source = source;
        this.collector = collector;
    }

    @Override
    public final Object invoke() {
        // Storage is reached through owner.context.components at each call.
        MemoizedFunctions storage = this.owner.context.components.storage;
        ResolvedValueProvider provider = new ResolvedValueProvider(this.owner, this.source, this.collector);
        // Each invoke creates a new provider and a new LazyValue.
        return new MemoizedFunctions.LazyValue<>(storage, provider);
    }
}
