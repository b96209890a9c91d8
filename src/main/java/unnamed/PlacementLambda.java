/*
 * Placement block that places the measured placeable at its own position offset, using the current
 * z-index of the animation context.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlacementLambda extends Lambda implements Function1 {
    public final Placeable placeable;
    public final AnimationContext animationContext;

    public PlacementLambda(Placeable placeable, AnimationContext animationContext) {
        super(1);
        this.placeable = placeable;
        this.animationContext = animationContext;
    }

    @Override
    public final Object invoke(Object obj) {
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        // The z-index is read each time placement runs, so it follows the animation context's
        // current value.
        float zIndex = animationContext.zIndex.getFloatValue();
        placementScope.getClass();
        Placeable placeable = this.placeable;
        Placeable.PlacementScope.prepareForPlacement(placementScope, placeable);
        // The position offset is added to the zero origin, and null is passed as the layer block.
        placeable.placeAt(IntOffsetMath.plus(0L, placeable.positionOffset), zIndex, null);
        return Unit.INSTANCE;
    }
}
