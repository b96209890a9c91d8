/*
 * Placement step for a layout: it places each stored placeable at offset (0, 0) in the given
 * placement scope, in list order.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PlaceChildrenLambda extends Lambda implements Function1 {
	public final ArrayList placeables;

	public PlaceChildrenLambda(ArrayList placeables) {
		super(1);
		this.placeables = placeables;
	}

	@Override
	public final Object invoke(Object arg) {
		Placeable.PlacementScope scope = (Placeable.PlacementScope)arg;
		ArrayList children = this.placeables;
		// The size is read once before the loop, so the list must not change while placing runs.
		int size = children.size();
		for (int i = 0; i < size; i++) {
			Placeable.PlacementScope.place(scope, (Placeable)children.get(i), 0, 0);
		}

		return Unit.INSTANCE;
	}
}
