/*
 * A one-argument function that, given a coroutine scope, builds a SourceBinding from the stored
 * source and a FactoryProducer wrapping the stored factory; each call creates a new producer and
 * binding.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class BindingLambda extends Lambda implements Function1 {
    public final BindingSource source;
    public final BindingFactory factory;

    public BindingLambda(BindingSource source, BindingFactory factory) {
        super(1);
        this.source = source;
        this.factory = factory;
    }

    @Override
    public final Object invoke(Object object) {
        CoroutineScope coroutineScope = (CoroutineScope) object;
        BindingFactory factory = this.factory;
        FactoryProducer producer = new FactoryProducer(factory);
        return new SourceBinding(this.source, producer);
    }
}
