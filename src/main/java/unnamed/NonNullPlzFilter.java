/*
 * A predicate that keeps only non-null Float values, dropping nulls.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullPlzFilter implements Predicate<Float> {
    @Override
    public final boolean test(Float plz) {
        return Objects.nonNull(plz);
    }
}
