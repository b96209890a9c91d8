/*
 * Channel flow that keeps a producer block and hands the context, an int and a buffer overflow
 * policy to its base; its text form names the block.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.CoroutineContext;

public class TypedBlockCoroutine<T> extends ChannelFlow<T> {
	public final Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object> block;

	public TypedBlockCoroutine(Function2<? super ProducerScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> function2, CoroutineContext context, int i, BufferOverflow onBufferOverflow) {
		super(context, i, onBufferOverflow);
		// The unchecked cast only narrows the wildcard generics, and the same function object is
		// stored.
		this.block = (Function2<ProducerScope<? super T>, Continuation<? super Unit>, Object>) (Function2) function2;
	}

	@Override
	public final String toString() {
		return "block[" + this.block + "] -> " + super.toString();
	}
}
