package unnamed;

/** Takes one value (a permission result, a settings intent, ...). */
public interface ValueConsumer {
    void accept(Object value);
}
