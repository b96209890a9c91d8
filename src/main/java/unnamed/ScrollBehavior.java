/*
 * Scroll contract that reports whether it is enabled, consumes deltas and runs scrolls. Fling and
 * stop are enabled unless overridden.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface ScrollBehavior {
    float dispatchDelta(float f);

    default boolean isFlingEnabled() {
        return true;
    }

    default boolean isStopEnabled() {
        return true;
    }

    Object performScroll(ScrollScope scrollScope, Function2 function2, ContinuationFrame continuationFrame);

    boolean isEnabled();
}
