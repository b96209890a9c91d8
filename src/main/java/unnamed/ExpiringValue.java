/*
 * A BaseValue whose getExpiry runs the stored factory for its side effect on every call, then
 * reports -1.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ExpiringValue extends BaseValue {
    public final Function0<Unit> factory;

    public ExpiringValue(String key, boolean enabled, Function0<Unit> factory) {
        super(key, enabled);
        this.factory = factory;
    }

    @Override
    public final long getExpiry() {
        this.factory.invoke();
        return -1L;
    }
}
