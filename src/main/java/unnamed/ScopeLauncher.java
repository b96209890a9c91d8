package unnamed;

public final class ScopeLauncher implements BundleProvider2 {
    public final CoroutineScope2 scope;
    public final Function1 block;
    public final Object start() {
        // UNDISPATCHED runs the block in the caller's thread up to its first suspension.
        Launcher.launch(scope, null, CoroutineStart.UNDISPATCHED, new Runner(block, null), 1);
        return Unit.INSTANCE;
    }

    public ScopeLauncher(CoroutineScope2 scope, Function1 block) {
        super();
        this.scope = scope;
        this.block = block;
    }
}
