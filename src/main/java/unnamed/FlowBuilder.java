/*
 * An AbstractFlow that stores a suspending block taking a FlowCollector. The constructor only
 * narrows the block's wildcard generic type with an unchecked cast and does not run it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class FlowBuilder<T> extends AbstractFlow<T> {
	public final Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object> block;

	public FlowBuilder(Function2<? super FlowCollector<? super T>, ? super Continuation<? super Unit>, ? extends Object> function2) {
		this.block = (Function2<FlowCollector<? super T>, Continuation<? super Unit>, Object>) (Function2) function2;
	}
}
