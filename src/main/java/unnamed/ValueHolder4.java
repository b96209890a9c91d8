/*
 * Mutable box around one reference, read and replaced through value.
 */
package unnamed;

public final class ValueHolder4 {
    public Object value;

    public ValueHolder4(Object value) {
        this.value = value;
    }
}
