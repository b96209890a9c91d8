package unnamed;

public final class FailingTask implements BundleProvider2 {
    public final PollenStationFragment result;
    public final Exception exception;

    public FailingTask(final PollenStationFragment result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    @Override
    public final Object invoke() {
        // Shows the stored exception on the fragment. Returning Unit lets this serve as a
        // no-result callback.
        this.result.showErrorMessage(this.exception);
        return Unit.INSTANCE;
    }
}
