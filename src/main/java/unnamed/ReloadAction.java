package unnamed;

/** Retries each failed load given: a reload of everything that failed. */
public final class ReloadAction implements Runnable {
    private final Resource.ResourceError<?>[] errors;

    public ReloadAction(Resource.ResourceError<?>... errors) {
        this.errors = errors;
    }

    @Override
    public void run() {
        for (Resource.ResourceError<?> error : errors) {
            error.retry();
        }
    }
}
