/*
 * Acts as a one-argument function whose behavior is chosen by kind. With kind 0, target is a
 * ChainedTask, and its ActionMode content rect is invalidated if an ActionMode is present. With
 * any other kind, target is a RecompositionLoop and the argument is the Throwable that ended its
 * effect job. That cause is wrapped in a CancellationException. Then either the running runner job
 * is cancelled, or, when there is none, the loop is marked shut down directly.
 */
package unnamed;

import android.view.ActionMode;

import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompositeFunction implements Function1 {
    public final int kind;
    public final Object target;

    public CompositeFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ActionMode actionMode = ((ChainedTask) obj2).actionMode;
                if (actionMode != null) {
                    actionMode.invalidateContentRect();
                }
                return Unit.INSTANCE;
            default:
                RecompositionLoop loop = (RecompositionLoop) obj2;
                Throwable th = (Throwable) obj;
                CancellationException cancellation = CancellationUtils.create("Recomposer effect job completed", th);
                // The runner-job check and the state update both happen under stateLock, so other
                // holders of that lock cannot interleave between them.
                synchronized (loop.stateLock) {
                    WorkJob runnerJob = loop.runnerJob;
                    // With a live runner job, the state becomes ShuttingDown rather than ShutDown.
                    // The job is cancelled, the pending continuation is cleared, and a
                    // ShutdownHandler holding the loop and the original cause is registered to run
                    // when the job completes.
                    if (runnerJob != null) {
                        StateFlowHolder stateFlow = loop.stateFlow;
                        RecompositionLoop.State state = RecompositionLoop.State.ShuttingDown;
                        stateFlow.getClass();
                        stateFlow.updateState(null, state);
                        runnerJob.cancel(cancellation);
                        loop.workContinuation = null;
                        runnerJob.invokeOnCompletion(new ShutdownHandler(loop, th));
                    } else {
                        // With no job to wait for, the cancellation is stored as closeCause and
                        // the state moves straight to ShutDown.
                        loop.closeCause = cancellation;
                        StateFlowHolder stateFlow2 = loop.stateFlow;
                        RecompositionLoop.State state2 = RecompositionLoop.State.ShutDown;
                        stateFlow2.getClass();
                        stateFlow2.updateState(null, state2);
                        Unit unit = Unit.INSTANCE;
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
