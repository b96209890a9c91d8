/*
 * Base class that holds one value, fixed at construction, for subclasses.
 */
package unnamed;

public abstract class ValueHolder2 {

    public final Object value;

    public ValueHolder2(Object obj) {
        this.value = obj;
    }
}
