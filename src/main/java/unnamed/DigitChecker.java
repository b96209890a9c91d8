/*
 * Predicate that returns true only for characters '0' to '9'.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DigitChecker implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        char c2 = (Character) obj;
        // ':' is the character code just after '9'.
        boolean result = '0' <= c2 ? c2 < ':' : false;
        return result;
    }
}
