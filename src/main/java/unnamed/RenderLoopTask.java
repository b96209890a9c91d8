/*
 * Producer run against a ScrollContainerNode. It resumes queued requests that are now fully
 * visible and stops tracking the focused child once that child is visible. It then stores the
 * node's computed scroll delta into the shared FloatHolder and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class RenderLoopTask implements Producer {
    public final ScrollContainerNode node;
    public final FloatHolder delta;
    public final ScrollSpec spec;

    public RenderLoopTask(ScrollContainerNode node, FloatHolder delta, ScrollSpec spec) {
        this.node = node;
        this.delta = delta;
        this.spec = spec;
    }

    @Override
    public final Object invoke() {
        ScrollContainerNode node = this.node;
        RequestQueue requestQueue = node.requestQueue;
        // Resume every pending request whose bounds are already fully visible, starting from the newest
        while (true) {
            ObjectVector vector = requestQueue.vector;
            int size = vector.size;
            if (size == 0) {
                break;
            }
            if (size == 0) {
                VectorErrors.fail("MutableVector is empty.");
                return null;
            }
            size--;
            EmptyResult bounds = (EmptyResult) ((ScrollContainerNode.Request) vector.content[size]).currentBounds.invoke();
            // A request whose bounds are null is resumed as well; the first request still not
            // fully visible ends the loop, leaving it and older ones queued.
            if (bounds == null ? false : !ScrollContainerNode.isFullyVisible(node, bounds, 0L, 0L, 3)) {
                break;
            }
            ObjectVector vector1 = requestQueue.vector;
            ((ScrollContainerNode.Request) vector1.removeAt(vector1.size - 1)).continuation.resume(Unit.INSTANCE);
        }
        if (node.trackingFocusedChild) {
            EmptyResult bounds = (EmptyResult) node.focusedChildBounds.invoke();
            // Null bounds keep trackingFocusedChild set.
            if (bounds != null && ScrollContainerNode.isFullyVisible(node, bounds, 0L, 0L, 3)) {
                node.trackingFocusedChild = false;
            }
        }
        // Computed only after the queue and the tracking flag are updated; the value goes into
        // delta.value for the caller.
        float scrollDelta = ScrollContainerNode.computeScrollDelta(node, this.spec, 0L);
        delta.value = scrollDelta;
        return Unit.INSTANCE;
    }
}
