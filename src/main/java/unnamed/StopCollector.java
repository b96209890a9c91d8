/*
 * Stores each value it receives in result.a and then throws an i built with this collector, so a
 * call never returns normally; the value is set before the throw.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class StopCollector implements qn2<Object> {
    public final af6 result;

    public StopCollector(af6 result) {
        this.result = result;
    }

    @Override
    public final Object a(Object value, Continuation<? super Unit> continuation) {
        this.result.a = value;
        throw new i(this);
    }
}
