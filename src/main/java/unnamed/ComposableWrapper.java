/*
 * Adapts a content function into a four-argument composable lambda. The lambda takes a scope, a
 * visibility flag, a composer and change flags. When the flags and the composer allow it, the call
 * skips and only calls v(). Otherwise it builds the content and passes it, with the owner and the
 * visibility flag, to wo0.c.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements g23 {
    public final cc8 owner;
    public final Function2<a21, Integer, qo0> content;

    public ComposableWrapper(cc8 owner, Function2<? super a21, ? super Integer, qo0> content) {
        this.owner = owner;
        this.content = (Function2<a21, Integer, qo0>) content;
    }

    @Override
    public final Object o(Object obj, Object obj2, Object obj3, Object obj4) {
        mr6 scope = (mr6) obj;
        boolean visible = (Boolean) obj2;
        a21 currentComposer = (a21) obj3;
        int intValue = ((Number) obj4).intValue();
        // Change flags: record whether the visibility argument changed
        if ((intValue & 48) == 0) {
            intValue |= currentComposer.d(visible) ? 32 : 16;
        }
        // Since 145 is 128+16+1, the result equals 144 only when bits 128 and 16 are set and bit 1
        // is clear. In that case the call skips if s() is true.
        if ((intValue & 145) == 144 && currentComposer.s()) {
            currentComposer.v();
        } else {
            qo0 rendered = this.content.s(currentComposer, 0);
            // Shifting by 6 and masking with 7168 moves bits 16, 32 and 64 up to 1024, 2048 and
            // 4096. For example, 32 becomes 2048. Then 48 is ORed in.
            wo0.c(this.owner, null, visible, rendered, currentComposer, ((intValue << 6) & 7168) | 48);
        }
        return Unit.INSTANCE;
    }
}
