/*
 * Holds one value source, fixed at construction, for values of type T.
 */
package unnamed;

public final class ValueHolder<T> {
    public final ValueSource<T> source;

    public ValueHolder(ValueSource<T> source) {
        this.source = source;
    }
}
