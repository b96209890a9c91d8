package unnamed;

/** Hands a permission result on to its consumer. */
public final class PermissionGrantedHandler implements ValueConsumer {
    public final ValueConsumer consumer;

    public PermissionGrantedHandler(ValueConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Object value) {
        consumer.accept(value);
    }
}
