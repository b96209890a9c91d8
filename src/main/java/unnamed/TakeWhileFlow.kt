/*
 * Flow that passes upstream values through while the predicate holds. At the first value that
 * fails, it stops upstream collection by throwing an abort tied to its own collector. It then
 * treats that abort as normal completion.
 */
package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TakeWhileFlow<T>(
    val upstream: Flow<T>,
    val predicate: suspend (T) -> Boolean
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val owner = object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                if(predicate(value)){
                    collector.emit(value)
                }else{
                    // The failing value is not emitted. The exception carries this collector, so
                    // nested flows of this kind can tell their own aborts apart.
                    throw AbortFlowException(this)
                }
            }
        }
        try{
            upstream.collect(owner)
            return
        }
        catch (e: AbortFlowException){
            // Only the abort raised by this collector ends the flow normally.
            if(e.owner !== owner) throw e
            // If the coroutine was cancelled in the meantime, this throws the cancellation instead
            // of completing normally.
            currentCoroutineContext().ensureActive()
        }
    }
}
