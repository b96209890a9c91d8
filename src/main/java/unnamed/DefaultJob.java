package unnamed;

public final class DefaultJob extends JobBase {
    public DefaultJob() {
        // This constructor always fails with a NullPointerException.
        super(failConstruction());
    }

    /**
     * Only this constructor yields a usable instance.
     */
    public DefaultJob(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }

    private static GeneratedMessage failConstruction() {
        throw null;
    }
}
