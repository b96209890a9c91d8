/*
 * Maps a ResultHolder.Entry to whatever its supplier's get() returns.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ResultUnwrapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return ((ResultHolder.Entry) obj).supplier.get();
    }
}
