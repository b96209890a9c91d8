/*
 * Zero-argument lambda that supplies bounds. It returns the optional source's result when that is
 * non-null. Otherwise it returns a rectangle at the origin sized like the coordinator's measured
 * size, or null when the coordinator's tail node is not attached.
 */
package unnamed;

import androidx.compose.ui.node.NodeCoordinator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SizeProvider extends Lambda implements Function0 {

    public final NodeCoordinator coordinator;
    public final Function0<EmptyResult> sizeSource;

    public SizeProvider(Function0 function0, NodeCoordinator nodeCoordinator) {
        super(0);
        this.sizeSource = function0;
        this.coordinator = nodeCoordinator;
    }

    @Override
    public final Object invoke() {
        final Function0<EmptyResult> sizeSource = this.sizeSource;
        // sizeSource may be null, and a null result from it also falls through to the coordinator.
        if (sizeSource != null) {
            final Object object = sizeSource.invoke();
            if (object != null) {
                return object;
            }
        }
        NodeCoordinator processedCoordinator = this.coordinator;
        // A detached tail always leads to a null result.
        if (!processedCoordinator.getTail().isAttached()) {
            processedCoordinator = null;
        }
        if (processedCoordinator != null) {
            // Bounds at the origin with the coordinator's size
            EmptyResult result = RectFactory.create(0L, SizeConversions.toSize(processedCoordinator.measuredSize));
            return result;
        }
        return null;
    }
}
