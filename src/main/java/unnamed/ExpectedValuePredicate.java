/*
 * Condition that extracts a value from its input and passes when it equals the expected value,
 * using null-aware equality, so a null extraction matches a null expected value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ExpectedValuePredicate<T, E> implements Condition<T> {
    public final E expected;
    public final ValueExtractor extractor;

    public ExpectedValuePredicate(Object expected, ValueExtractor extractor) {
        this.expected = (E) expected;
        this.extractor = extractor;
    }

    @Override
    public final boolean test(T value) {
        return Intrinsics.areEqual(this.extractor.invoke(value), this.expected);
    }
}
