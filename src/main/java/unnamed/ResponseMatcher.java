/*
 * Predicate that casts its argument to ResponseWrapper, which throws ClassCastException for any
 * other type, and compares its value with a fixed snackbar message.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseMatcher implements Function1 {
    public final SnackbarMessage expected;

    public ResponseMatcher(SnackbarMessage expected) {
        this.expected = expected;
    }

    @Override
    public final Object invoke(Object obj) {
        return Intrinsics.areEqual(((ResponseWrapper) obj).value, expected);
    }
}
