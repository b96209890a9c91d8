package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Pair;

/**
 * Formats a Pair whose first element must be a String. Example: ("a", 1) gives "a=1", while ("a",
 * null) gives just "a".
 */
public final class KeyValueFormatter implements Function1 {

    @Override
    public final Object invoke(Object o) {
        Pair pair2 = (Pair) o;
        String str = (String) pair2.first;
        Object obj = pair2.second;
        if (obj == null) {
            return str;
        }
        return str + '=' + obj;
    }
}
