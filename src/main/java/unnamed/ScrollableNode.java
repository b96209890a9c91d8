/*
 * Scrolling node contract that combines density conversion with measuring, timestamps, event
 * dispatch and view configuration.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ScrollableNode extends DensityConverter {
    Measurer getMeasurer();

    long getTimestamp();

    Object dispatchEvent(MeasureSession measureSession, SuspendCallback scrolledAreas);

    TouchConfiguration getViewConfiguration();

    /**
     * Returns 0 unless an implementation overrides it.
     */
    default long getDefaultSize() {
        return 0L;
    }

    /**
     * The default ignores the long argument and calls block with this node and the callback right
     * away; withDeferred below does the same.
     */
    default Object withScope(long skippedFutureEvents, Function2 block, SuspendCallback scrolledAreas) {
        return block.invoke(this, scrolledAreas);
    }

    default Object withDeferred(long skippedFutureEvents, Function2 block, SuspendFrame scrolledAreas) {
        return block.invoke(this, scrolledAreas);
    }
}
