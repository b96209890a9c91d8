package unnamed

import java.util.Collections.singletonList
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * [StateFlow] which is statically defined.
 * This flow will:
 * - Never emit any other value then the [value] provided
 * - Never complete when collected
 *
 * Whenever possible it is advised to use this class instead of a [MutableStateFlow] for values
 * which are static and will not change.
 */
class StaticStateFlow<T>(override val value: T) : StateFlow<T> {
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        // Each collector receives value once, then stays suspended until cancelled, so collect
        // never returns normally.
        collector.emit(value)

        // never complete
        awaitCancellation()
    }

    /**
     * @see [StateFlow.getReplayCache]
     */
    override val replayCache: List<T> = singletonList(value)
}
