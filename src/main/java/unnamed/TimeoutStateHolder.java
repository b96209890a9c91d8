/*
 * State holder that runs its state flow in a child scope of the given context and starts observing
 * as soon as it is constructed. `reload` launches a new load in the same scope.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

public final class TimeoutStateHolder<T> extends AbstractStateHolder<T> {
    public final StateFlowBlockRunner<T> stateFlow;
    public final long timeoutMillis;
    public final StateHolder stateHolder;
    public boolean started;

    public TimeoutStateHolder(CoroutineContext context, StateHolder stateHolder, RetrofitStateFlowAction action) {
        super(stateHolder);
        // Fixed at 2000 ms; the constructor takes no timeout argument.
        this.timeoutMillis = 2000L;
        this.stateHolder = stateHolder;
        Job job = context.get(Job.Key);
        // The new job is parented to the context's Job, which ties this scope to the caller's job.
        CoroutineScopeImpl scope = CoroutineUtilsKt.createScope(context.plus(new SupervisorJobImpl(job)));
        this.stateFlow = new StateFlowBlockRunner<>(this, scope, action);
        DispatcherContext dispatcher = AppDispatchers.dispatcher;
        // Observation starts during construction, so the holder is already active when the
        // constructor returns.
        Launcher.launch(scope, HttpCacheUtils.getInstance(), null, new RetrofitStateFlowObserver((TimeoutStateHolder<Object>) this, null), 2);
    }

    public final void reload() {
        StateFlowBlockRunner<T> runner = this.stateFlow;
        CoroutineScopeImpl scope = runner.scope;
        DispatcherContext dispatcher = AppDispatchers.dispatcher;
        // Runs in the same scope as the initial observer, with false passed as the flag.
        Launcher.launch(scope, HttpCacheUtils.getInstance(), null, new ReloadBlock((StateFlowBlockRunner) runner, false, null), 2);
    }
}
