/*
 * Runs a block under the mutator mutex. It first claims the current mutator slot for the caller's
 * job, then holds the lock while the block runs.
 */
package unnamed

internal class MutatorMutexMutateContinuation<T>(
    private val mutatorMutex: MutatorMutex,
    private val block: suspend () -> T,
) {
    suspend fun invokeSuspend(scope: CoroutineScope): T {
        // The !! makes a scope without a Job fail with a NullPointerException before any slot is
        // claimed.
        val mutator = MutatorMutex.Mutator(MutatePriority.Default, scope.coroutineContext[Job]!!)
        mutatorMutex.tryMutateOrCancel(mutator)
        val mutex = mutatorMutex.mutex
        mutex.lock()
        try {
            try {
                return block()
            } finally {
                // Only clear the current mutator if it has not been replaced meanwhile
                mutatorMutex.currentMutator.compareAndSet(mutator, null)
            }
        } finally {
            mutex.unlock()
        }
    }
}
