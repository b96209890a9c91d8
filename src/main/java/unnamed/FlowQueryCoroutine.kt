/*
 * Emits the query itself each time its channel receives a signal, starting with the Unit sent up
 * front.
 */
package unnamed

internal suspend fun FlowCollector<Any>.collectQuery(flow: ObservableQuery<Any>) {
    val channel = newChannel(capacity = -1)

    channel.trySend(Unit)

    val observer = QueryChannelListener(channel)

    flow.addListener(observer)

    try {
        for (signal in channel) {
            emit(flow)
        }

    } finally {
        // Runs on completion, error or cancellation, so the listener is always detached.
        flow.removeListener(observer)
    }
}
