/*
 * Callback that stores a fixed set of render arguments and, each time it is invoked with a
 * ComposeScope, calls FontLoadContent.render with them.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FontLoadSuspendAction implements Function2 {
    public final String primaryText;
    public final String secondaryText;
    public final int firstCount;
    public final int secondCount;
    public final DisplayOptions options;
    public final Function1 callback;
    public final i35 target;

    public FontLoadSuspendAction(String primaryText, String secondaryText, int firstCount, int secondCount, DisplayOptions options, Function1 callback, i35 target, int changed) {
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.options = options;
        this.callback = callback;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeScope composeScope = (ComposeScope) obj;
        ((Integer) obj2).getClass();
        // Every invocation passes the same stored arguments plus the flags from
        // BitUtils.updateChangedFlags(1), so repeated calls render the same input.
        FontLoadContent.render(this.primaryText, this.secondaryText, this.firstCount, this.secondCount, this.options, this.callback, this.target, composeScope, BitUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
