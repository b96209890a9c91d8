package unnamed;

public final class ExceptionSourceCallback implements BundleProvider2 {
    public final Layout2 source;

    public ExceptionSourceCallback(Layout2 layout2) {
        source = layout2;
    }

    @Override
    public final Object invoke() {
        // Reads the delegate when invoked, not at construction.
        return source.delegate.get();
    }

}
