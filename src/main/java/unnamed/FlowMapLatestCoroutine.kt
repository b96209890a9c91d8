/*
 * Applies transform to one value and emits the result to this collector.
 */
package unnamed

suspend fun FlowCollector<Any>.mapLatest(
    value: Any,
    transform: suspend (Any) -> Any
) {
    val result = transform(value)
    emit(result)
}
