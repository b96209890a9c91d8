package unnamed;

public final class NonHandlingCatcher extends JobImpl {
    @Override
    public final boolean J(Throwable th) {
        return false;
    }

    public NonHandlingCatcher(JobHandle jobHandle) {
        super(jobHandle);
    }
}
