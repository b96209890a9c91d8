/*
 * Adds each string it is invoked with to the collector's items list and returns Unit; a null
 * argument fails at getClass().
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StringCollector implements Function1 {
    public final Collector collector;

    public StringCollector(Collector collector) {
        this.collector = collector;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        str.getClass();
        collector.items.add(str);
        return Unit.INSTANCE;
    }
}
