package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Applies the transform to the five latest values and emits the result.
internal fun <T> combineLambda(transform: CombineTransform<T>): suspend (FlowCollector<T>, Array<Any?>) -> Unit = { collector, array ->
    @Suppress("UNCHECKED_CAST")
    val result = transform(array[0], array[1], array[2], array[3], array[4]) as T
    collector.emit(result)
}
