package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A tree of nodes of type N that operations are applied to.
 */
public interface NodeApplier<N> {

    /**
     * The node that operations are executing against.
     */
    N getCurrent();

    /**
     * Does nothing unless overridden.
     */
    default void onBeginChanges() { }

    /**
     * Notifies the current node if it takes lifecycle callbacks.
     */
    default void onEndChanges() {
        N node = getCurrent();
        // Nodes that do not implement LifecycleCallbacks are skipped, so for them this method does
        // nothing.
        LifecycleCallbacks observer = node instanceof LifecycleCallbacks ? (LifecycleCallbacks) node : null;
        LifecycleCallbacks callbacks;
        if (observer != null) {
            callbacks = observer;
        } else {
            callbacks = null;
        }
        if (callbacks != null) {
            // Ending a batch of changes calls onPause on the current node, not a resume callback.
            callbacks.onPause();
        }
    }

    void down(N node);

    void up();

    void insertTopDown(int index, N node);

    void insertBottomUp(int index, N node);

    void remove(int index, int count);

    void move(int from, int to, int count);

    void clear();

    /**
     * Runs the block with the current node and the given value.
     */
    default void apply(Function2<? super N, Object, Unit> block, Object value) {
        // The block receives the node that is current when apply runs.
        block.invoke(getCurrent(), value);
    }
}
