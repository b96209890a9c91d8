/*
 * Applies a suspending transform to upstream values inside a channel flow. create lets
 * channel-flow fusion rebuild the operator with another context, capacity or overflow policy while
 * keeping the same transform and upstream.
 */
package unnamed

class ChannelFlowTransformLatest<T, R>(
    private val transform: suspend FlowCollector<R>.(value: T) -> Unit,
    flow: Flow<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlowOperator<T, R>(capacity, onBufferOverflow, context, flow) {

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<R> = ChannelFlowTransformLatest(transform, flow, context, capacity, onBufferOverflow)

    override suspend fun flowCollect(collector: FlowCollector<R>) {
        // The scope returns only after the last launched transform finishes.
        coroutineScope {
            // Each new value cancels the transform still running for the previous one and waits for it.
            var previousFlow: Job? = null
            flow.collect {
                previousFlow?.let { job ->
                    job.cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
                    job.join()
                }
                // UNDISPATCHED starts the transform at once, before the next upstream value is
                // collected.
                previousFlow = launch(start = CoroutineStart.UNDISPATCHED) {
                    collector.transform(it)
                }
            }
        }
    }
}
