/*
 * Function2 adapter that forwards a composition call to source.render with the stored sink, the
 * scope argument, and flags derived from 7 by BitUtils.updateChangedFlags.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatsCollector implements Function2 {
    public final ContentRenderer source;
    public final ContentModel sink;

    public StatsCollector(ContentRenderer source, ContentModel sink, int changed) {
        this.source = source;
        this.sink = sink;
    }

    @Override
    public final Object invoke(Object scope, Object num) {
        ComposeScope composeScope = (ComposeScope) scope;
        ((Integer) num).intValue();
        int f = BitUtils.updateChangedFlags(7);
        this.source.render(sink, composeScope, f);
        return Unit.INSTANCE;
    }
}
