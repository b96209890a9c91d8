/*
 * Runs the upstream collection of a shared flow under a SharingStarted policy. Eagerly collects at
 * once, and Lazily waits for the first subscriber, then keeps collecting even after the subscriber
 * count drops back to zero.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

internal suspend fun <T> launchSharing(started: SharingStarted, sharingFlow: Flow<T>, upstream: MutableSharedFlow<T>, initialValue: Any?) {
    when (started) {
        SharingStarted.Eagerly -> { /* collect immediately */
            sharingFlow.collect(upstream)
            return
        }
        SharingStarted.Lazily -> { /* collect once the first subscriber appears */
            upstream.subscriptionCount.first { it > 0 }
            sharingFlow.collect(upstream)
            return
        }
        else -> { /* other strategies */ }
    }

    // Other policies turn the subscriber count into deduplicated commands. collectLatest cancels a
    // running collection whenever a new command arrives, which is how STOP halts START.
    started.command(upstream.subscriptionCount)
        .distinctUntilChanged()
        .collectLatest { command ->
            when (command) {
                SharingCommand.START -> sharingFlow.collect(upstream)
                SharingCommand.STOP -> Unit
                // NO_VALUE means no initial value was given, so the replay cache is cleared.
                // Otherwise the initial value is emitted again.
                SharingCommand.STOP_AND_RESET_REPLAY_CACHE ->
                    if (initialValue == NO_VALUE) {
                        upstream.resetReplayCache()
                    } else {
                        upstream.tryEmit(initialValue as T)
                    }
            }
        }
}
