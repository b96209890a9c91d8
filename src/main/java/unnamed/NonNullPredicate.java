/*
 * Keeps non-null TableRowItem values; a non-null object of another type makes the cast throw.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return Objects.nonNull((TableRowItem) obj);
    }
}
