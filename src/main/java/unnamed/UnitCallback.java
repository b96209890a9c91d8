/*
 * Accepts a PlaceableNode.PlacementScope, does nothing with it and returns Unit; any other
 * argument type throws ClassCastException.
 */
package unnamed;

import kotlin.Unit;

public final class UnitCallback implements ObjectFunction {

    @Override
    public final Object invoke(Object obj) {
        PlaceableNode.PlacementScope placementScope = (PlaceableNode.PlacementScope) obj;
        return Unit.INSTANCE;
    }
}
