/*
 * Runs the producer against a scope writing into producerState under the caller's coroutine
 * context, returning once it returns.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ProduceStateLoop(
    private val producer: suspend ProduceStateScope<Any?>.() -> Unit,
    private val producerState: MutableState<Any>,
) {
    suspend fun run(scope: CoroutineScope) {
        val producerScopeImpl = ProduceStateScopeImpl(producerState, scope.coroutineContext)
        producer(producerScopeImpl)
    }
}
