/*
 * Callbacks exposing per-key counts, a total count, a limit and a reset. createCallback returns
 * null unless overridden.
 */
package unnamed;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface SessionCallbacks {
    Map<CounterKey, Integer> getCounts();

    int getCount();

    int getLimit();

    void reset();

    default Function1<GridWriter, Unit> createCallback() {
        return null;
    }
}
