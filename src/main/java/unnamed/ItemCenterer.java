/*
 * For each Placeable in the list, calls PlacementScope.s with 0 and half of containerWidth minus
 * the placeable's b, using integer division, so containerWidth 100 and b 41 give 29. The call
 * returns Unit.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemCenterer implements Function1 {
    public final ArrayList items;
    public final int containerWidth;

    public ItemCenterer(ArrayList items, int containerWidth) {
        this.items = items;
        this.containerWidth = containerWidth;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object receiver) {
        Placeable.PlacementScope scope = (Placeable.PlacementScope) receiver;
        ArrayList placeables = this.items;

        for (java.lang.Object item : placeables) {
            Placeable placeable = (Placeable) item;
            int width = placeable.b;

            Placeable.PlacementScope.s(scope, placeable, 0, (this.containerWidth - width) / 2);
        }
        return Unit.INSTANCE;
    }
}
