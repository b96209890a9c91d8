/*
 * Binds the parameters of a statement through xm7. The value, encoded by the adapter's listener
 * value adapter, goes to slot 0. The long arguments follow from slot 1, and the string arguments
 * come right after them.
 */
package unnamed;

import java.util.Collection;
import kotlin.Unit;

public final class StatementBinder implements q13 {
    public final EventQueries adapter;
    public final EventValue value;
    public final Collection longArgs;
    public final Collection stringArgs;

    public StatementBinder(EventQueries adapter, EventValue value, Collection longArgs, Collection stringArgs) {
        this.adapter = adapter;
        this.value = value;
        this.longArgs = longArgs;
        this.stringArgs = stringArgs;
    }

    // Binds the encoded value first, then the long arguments, then the string arguments.
    @Override
    public final Object k(Object obj) {
        xm7 execute = (xm7) obj;
        // The string from valueAdapter.a is bound with m, the same method used for the string
        // arguments below.
        String encoded = this.adapter.listener.valueAdapter.a(this.value);
        execute.m(0, encoded);
        Collection collection = this.longArgs;
        int i = 0;
        // Long arguments bind at i+1 because slot 0 already holds the encoded value. For example,
        // longs [7, 9] go to slots 1 and 2.
        for (Object argument : collection) {
            int i2 = i + 1;
            // The counter could only be negative after an int wraps past Integer.MAX_VALUE.
            if (i < 0) {
                ep8.x();
                throw null;
            }
            execute.n(i2, ((Number) argument).longValue());
            i = i2;
        }
        int i3 = 0;
        for (Object obj2 : stringArgs) {
            int i4 = i3 + 1;
            if (i3 < 0) {
                ep8.x();
                throw null;
            }
            // Offset by the long count plus one. For example, with two longs the strings go to
            // slots 3, 4 and so on.
            execute.m(collection.size() + i3 + 1, (String) obj2);
            i3 = i4;
        }
        return Unit.INSTANCE;
    }
}
