/*
 * Kotlin function invoked with a DragState on each drag step. While the layout is not settled at
 * anchor it clamps the dragged value to limit, adds the change to offsetState once the layout
 * accepts all of it, and stops the drag past threshold. It then snaps the layout to anchor when
 * the drag has ended, or throws a DragException naming the item at anchor when the layout is
 * settled.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SwipeDragFunction implements Function1 {

    public final DragLayout layout;

    public final int anchor;

    public final float limit;

    public final OffsetState offsetState;

    public final BooleanRef runningState;

    public final boolean reverse;

    public final float threshold;

    public final CountState countState;

    public final int margin;

    public final SourceHolder sourceHolder;

    public SwipeDragFunction(
            DragLayout layout, int anchor, float limit, OffsetState offsetState,
            BooleanRef runningState, boolean reverse, float threshold, CountState countState,
            int margin, SourceHolder sourceHolder) {
        this.layout = layout;
        this.anchor = anchor;
        this.limit = limit;
        this.offsetState = offsetState;
        this.runningState = runningState;
        this.reverse = reverse;
        this.threshold = threshold;
        this.countState = countState;
        this.margin = margin;
        this.sourceHolder = sourceHolder;
    }

    @Override
    public final Object invoke(Object argument) {
        DragState state = (DragState) argument;

        if (!DragUtils.isSettled(layout, anchor)) {
            // Clamp the dragged value at the limit
            float current = ((Number) state.valueState.getValue()).floatValue();
            // With limit 100, a value of 130 becomes 100; with limit -100, a value of -130 becomes
            // -100.
            float value = limit > 0.0f
                    ? (current > limit ? limit : current)
                    : (current < limit ? limit : current);

            float delta = value - offsetState.value;
            float consumed = layout.constrain(delta);

            if (!DragUtils.isSettled(layout, anchor) && !DragUtils.isEnded(reverse, layout, anchor)) {
                // If the layout consumed only part of delta, the drag stops and this step returns
                // early, skipping the end and settle checks below.
                if (delta != consumed) {
                    state.stop();
                    runningState.value = false;
                    return Unit.INSTANCE;
                }
                offsetState.value += delta;

                if (reverse) {
                    // Stops once the value exceeds threshold in reverse mode, or once its negation
                    // does otherwise.
                    if (threshold < ((Number) state.valueState.getValue()).floatValue()) {
                        state.stop();
                    }
                } else if (threshold < -((Number) state.valueState.getValue()).floatValue()) {
                    state.stop();
                }

                int count = countState.count;
                if (reverse) {
                    // From a count of 2 on, the layout is pulled back near anchor: reverse, anchor
                    // 500, end 420, margin 50 gives 80 > 50, so the offset becomes 450.
                    if (count >= 2 && anchor - layout.getEnd() > margin) {
                        layout.setOffset(anchor - margin);
                    }
                } else if (count >= 2 && layout.getStart() - anchor > margin) {
                    layout.setOffset(anchor + margin);
                }
            }
        }

        // The ended check comes first, so an ended drag resets the offset to anchor without
        // throwing.
        if (DragUtils.isEnded(reverse, layout, anchor)) {
            layout.setOffset(anchor);
            runningState.value = false;
            state.stop();
        } else if (DragUtils.isSettled(layout, anchor)) {
            throw new DragException(layout.getItemIndex(anchor), (DragSource) sourceHolder.source);
        }
        return Unit.INSTANCE;
    }
}
