package unnamed;

public final class BlockingLoader extends AbstractLambda implements BundleProvider2 {
    public final LoaderOwner owner;

    public BlockingLoader(LoaderOwner owner) {
        super(0);
        this.owner = owner;

    }

    @Override
    public final Object invoke() {
        // Loads with the default mode and a null second argument, returning whatever the owner
        // yields.
        LoadMode consumer = LoadMode.DEFAULT;
        Object value = this.owner.load(consumer, null);
        return value;
    }
}
