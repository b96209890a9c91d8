/*
 * Declares a single boolean test over an arbitrary object value.
 */
package unnamed;

public interface ValueMatcher {

    public abstract boolean test(Object value);
}
