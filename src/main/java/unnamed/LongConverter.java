/*
 * Casts its argument to Long and returns it unchanged; null passes through, and any other type
 * throws ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LongConverter implements Function1 {
    @Override
    public final Object invoke(Object receiver) {
        Long time = (Long) receiver;
        return time;
    }
}
