/*
 * Two-argument lambda taking an index and a semantics node. It skips nodes whose id the filter
 * lists. Otherwise it adds the node to the merger under that index and sends Unit on the merger's
 * channel as a change signal.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SemanticsCollector extends Lambda implements Function2 {

    public final SemanticsFilter filter;
    public final SemanticsMerger merger;

    public SemanticsCollector(SemanticsFilter semanticsFilter, SemanticsMerger listCollector) {
        super(2);
        this.filter = semanticsFilter;
        this.merger = listCollector;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The first argument may be any Number; only its int value is kept.
        int intValue = ((Number) o).intValue();
        final SemanticsNode semanticsNode = (SemanticsNode) o2;
        final SemanticsFilter filter = this.filter;

        boolean filtered;
        final int id = semanticsNode.id;

        // A node is filtered out exactly when its id is in the filter's id set.
        if (!filter.ids.contains(id)) {
            filtered = false;
        } else {
            filtered = true;
        }

        if (!filtered) {
            final SemanticsMerger semanticsMerger = this.merger;
            semanticsMerger.addNode(intValue, semanticsNode);
            final ArrayListContents channel = semanticsMerger.channel;
            channel.trySend(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
