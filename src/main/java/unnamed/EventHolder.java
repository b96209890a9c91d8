/*
 * Holds two mutable slots, both starting empty: a clicked value and a Boolean filter over that
 * value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class EventHolder {
    public final MutableHolder<ValueHolder2> clickEvents = new MutableHolder<>(null);
    public final MutableHolder<Function1<ValueHolder2, Boolean>> filterEvents = new MutableHolder<>(null);
}
