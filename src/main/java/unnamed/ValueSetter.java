/*
 * A deferred action that passes the stored value to the sink each time it is invoked, then returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSetter implements Function0 {
    public final ValueSink sink;
    public final Object value;

    public ValueSetter(ValueSink sink, Object value) {
        this.sink = sink;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.sink.accept(this.value);
        return Unit.INSTANCE;
    }
}
