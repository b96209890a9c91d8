/*
 * Kotlin one-argument function that tests its argument for equality with a fixed expected value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EqualsPredicate extends Lambda implements Function1 {
    public final Object expected;

    public EqualsPredicate(Object expected) {
        super(1);
        this.expected = expected;
    }

    @Override
    public final Object invoke(Object obj) {
        // areEqual counts two nulls as equal and otherwise uses obj.equals, and the result is
        // returned boxed as a Boolean.
        return Intrinsics.areEqual(obj, expected);
    }
}
