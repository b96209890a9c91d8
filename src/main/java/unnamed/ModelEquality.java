/*
 * Equality policy for EmptyResult that defers entirely to first.sameAs(second).
 */
package unnamed;

public final class ModelEquality implements EqualityPolicy {
    @Override
    public final boolean areEqual(EmptyResult first, EmptyResult second) {
        return first.sameAs(second);
    }
}
