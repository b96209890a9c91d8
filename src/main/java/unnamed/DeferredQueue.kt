/*
 * Runs suspend blocks now if initialization is done, otherwise queues them. Each request is
 * launched in AppInsightsScope under queueLock, so requests are handled one at a time. Queued
 * blocks live in a shared list reached only under initLock, and the list-taking overload runs and
 * clears them.
 */
package unnamed

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object DeferredQueue {
    private val initLock = Mutex()
    private val queueLock = Mutex()
    private val deferredBlocks = arrayListOf<(suspend () -> Unit)>()

    fun runWhenInitialized(block: suspend () -> Unit) {
        AppInsightsScope.scope.launch {
            queueLock.withLock {
                if (InitializationState.isInitialized) {
                    block()
                } else {
                    runDeferredSuspend { deferred -> deferred.add(block) }
                }
            }
        }

    }

    suspend fun runDeferredSuspend(block: suspend (ArrayList<suspend () -> Unit>) -> Unit) {
        initLock.withLock { block(deferredBlocks) }
    }

    suspend fun runDeferredSuspend(actions: MutableList<suspend () -> Unit>) {
        val size = actions.size
        if (size > 0) {
            // A non-empty list needs AppInsights to exist already, or this throws; an empty list
            // skips the check.
            val appInsights = AppInsights.instance
                ?: error("AppInsights not initialized. Call AppInsights().initialize() first.")
            appInsights.logger.i {
                "Running $size deferred actions"
            }
        }

        for (action in actions) {
            action()
        }
        // Clearing comes after the loop, so an action that throws leaves the whole list, including
        // actions already run, in place.
        actions.clear()
    }
}
