/*
 * Treats each upstream value as a ba6 and runs it through MapToOneOrNullContinuation with
 * withContext in the given context. It then emits the result downstream, one result per upstream
 * value and in the same order.
 */
package unnamed

class QueryOneOrNullFlow(
    val flow: us6,
    val context: CoroutineContext
) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        val queryOneOrNullCollector = QueryOneOrNullCollector(collector, context)
        flow.collect(queryOneOrNullCollector)
    }

    class QueryOneOrNullCollector(
        val collector: FlowCollector<Any>,
        val context: CoroutineContext
    ) : FlowCollector<Any> {

        override suspend fun emit(value: Any) {
            val query = value as ba6
            val block = MapToOneOrNullContinuation(query, null)
            val result = withContext(context, block)
            collector.emit(result)
        }
    }
}
