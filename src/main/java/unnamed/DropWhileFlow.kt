/*
 * Collector behind a drop-while, with values skipped while the predicate holds. The first failing
 * value sets the shared flag and is emitted.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
internal class DropWhileFlow<T : Any>(
    private val matched: BooleanRef,
    private val collector: FlowCollector<T>,
    private val predicate: suspend (T) -> Boolean,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        val value = value as T
        when {
            // Once the flag is set, the predicate is never called again and every value passes.
            matched.value -> collector.emit(value)
            else -> {
                if (!predicate(value)) {
                    matched.value = true
                    collector.emit(value)
                }
            }
        }
    }
}
