package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * [Flow] that combines 5 given flows into one using [transform] function.
 */
internal class CombineFlow<out T>(
    private val flows: Array<out Flow<*>>,
    private val transform: CombineTransform<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Assumes exactly five flows, because combineLambda reads indices 0 to 4 of the values
        // array.
        combine(
            collector,
            NullAssetsProvider,
            combineLambda(transform),
            flows
        )
    }
}
