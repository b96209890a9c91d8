/*
 * A two-argument callback that starts ParallelRunner with the settings captured at construction.
 * The first argument is treated as the ComposeScope, and the second is ignored.
 */
package unnamed;

import kotlin.Unit;

public final class ParallelCollector implements BinaryCallback {
    public final Scheduler scheduler;
    public final ValueChannel inputChannel;
    public final ValueChannel outputChannel;
    public final DispatchScope dispatcher;
    public final boolean failFast;
    public final ExecutionContext context;
    public final int parallelism;

    public ParallelCollector(int parallelism, ExecutionContext context, DispatchScope dispatcher, ValueChannel inputChannel, ValueChannel outputChannel, Scheduler scheduler, boolean failFast) {
        this.scheduler = scheduler;
        this.inputChannel = inputChannel;
        this.outputChannel = outputChannel;
        this.dispatcher = dispatcher;
        this.failFast = failFast;
        this.context = context;
        this.parallelism = parallelism;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Any first argument that is not a ComposeScope throws ClassCastException.
        ComposeScope scope = (ComposeScope) p1;
        // OR with 1 sets the lowest bit before BitUtils.mask runs, so a parallelism of 4 becomes 5
        // and 0 becomes 1.
        ParallelRunner.run(BitUtils.mask(this.parallelism | 1), this.context, scope, this.dispatcher, this.inputChannel, this.outputChannel, this.scheduler, this.failFast);
        return Unit.INSTANCE;
    }
}
