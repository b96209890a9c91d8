/*
 * Appends the provider's current value, cast to Float, to the given list and returns true. A
 * provider value that is not a Float fails with ClassCastException.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FloatListCollector extends Lambda implements Function1 {
    public final ValueSource provider;

    public FloatListCollector(ValueSource provider) {
        super(1);
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object p1) {
        List values = (List) p1;
        values.add((Float) this.provider.get());
        return true;
    }
}
