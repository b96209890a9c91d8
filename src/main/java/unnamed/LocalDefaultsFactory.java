package unnamed;

public final class LocalDefaultsFactory implements BundleProvider2 {
    public static final LocalDefaultsFactory INSTANCE = new LocalDefaultsFactory();

    @Override
    public final Object invoke() {
        // Builds a new PackedColor wrapping Black on every call.
        return new PackedColor(PackedColor.Black);
    }
}
