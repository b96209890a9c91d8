package unnamed

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DeferredQueue {
    private val initLock = Mutex()
    private val queueLock = Mutex()
    private val deferredBlocks = arrayListOf<(suspend () -> Unit)>()

    fun runWhenInitialized(block: suspend () -> Unit) {
        AppScope.scope.launch {
            // The lock makes the initialized check and the enqueue one step. Ready blocks also run
            // inside it, so calls run one at a time.
            queueLock.withLock {
                if (InitializationState.isInitialized) {
                    block()
                } else {
                    runDeferredSuspend { deferred -> deferred.add(block) }
                }
            }
        }

    }

    private suspend fun runDeferredSuspend(block: suspend (ArrayList<suspend () -> Unit>) -> Unit) {
        initLock.withLock { block(deferredBlocks) }
    }
}
