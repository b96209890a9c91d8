/*
 * Flushes the view model's flusher when invoked and returns Boolean.TRUE, for use as a no-argument
 * Kotlin function.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FlushTask implements Function0 {
    public final SyncViewModel viewModel;

    public FlushTask(SyncViewModel viewModel) {
        this.viewModel = viewModel;

    }

    @Override
    public final Object invoke() {
        Flusher websocketConnection = this.viewModel.flusher;
        websocketConnection.flush();
        return Boolean.TRUE;
    }
}
