package unnamed;

public final class JobContinuation implements UnaryFunction {
    public final Continuation3 continuation;
    public final JobHandle job;

    public JobContinuation(JobHandle job, Continuation3 continuation) {
        this.job = job;
        this.continuation = continuation;
    }

    /**
     * The argument is ignored; the call only detaches this continuation from the job.
     */
    @Override
    public final Object invoke(Object obj) {
        this.job.detach(this.continuation);
        return UnitResult.INSTANCE;
    }
}
