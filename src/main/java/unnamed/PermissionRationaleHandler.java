package unnamed;

/** Hands a permission result on to its consumer (kind tells the callers' uses apart). */
public final class PermissionRationaleHandler implements ValueConsumer {
    public final int kind;
    public final ValueConsumer consumer;

    public PermissionRationaleHandler(int kind, ValueConsumer consumer) {
        this.kind = kind;
        this.consumer = consumer;
    }

    @Override
    public void accept(Object value) {
        consumer.accept(value);
    }
}
