package unnamed;

public final class SessionFactory implements BundleProvider2 {
    @Override
    public final Object get() {
        // Each call returns a new Session, and none is cached.
        return new Session();
    }
}
