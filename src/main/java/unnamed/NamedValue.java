package unnamed;

/**
 * A name paired with a value of any type.
 */
public interface NamedValue {
    String getName();
    Object getValue();
}
