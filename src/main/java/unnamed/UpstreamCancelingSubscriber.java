package unnamed;

/**
 * StatusCallback bridge: cancellation goes to the upstream handle, and each emitted result's
 * status goes to ComposeUtils.handleStatus together with the sink.
 */
public final class UpstreamCancelingSubscriber extends StatusCallback {

    public final TaskCompletion sink;
    public final UpstreamHandle upstream;

    public UpstreamCancelingSubscriber(TaskCompletion sink, UpstreamHandle upstream) {
        this.sink = sink;
        this.upstream = upstream;
    }

    @Override
    public final void cancel() {
        upstream.cancel();
    }

    @Override
    public final void emitValue(StatusResult result) {
        // Only the status is forwarded, and null is passed as the second argument.
        ComposeUtils.handleStatus(result.status, null, sink);
    }
}
