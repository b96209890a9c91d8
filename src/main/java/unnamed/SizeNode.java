/*
 * Measures one child with the main axis unbounded and reports a size clamped to the incoming
 * constraints. The overflow and sizes are recorded in the shared MeasureState. The vertical flag
 * chooses the axis: true makes height the main axis. Intrinsic queries pass Integer.MAX_VALUE
 * along the main axis and the caller's value otherwise. onStateChanged publishes an enabled flag
 * and a SizeState under the key for the current axis.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Modifier node used for sizing.
 */
public final class SizeNode extends Modifier2.ModifierNode implements LayoutMeasuringNode, ViewportListener  {

    // Layout properties
    public boolean vertical;
    public MeasureState measureState;

    @Override
    public final SessionCallbacks measure(MeasuringScope measure,
            MeasurableContent measurable,
            long constraints) {

        StrategyUtils.checkConstraints$ui(constraints, vertical ?
                LayoutAxis.Vertical :
                LayoutAxis.Horizontal);

        // The width limit is unbounded when horizontal and the constraint's max width otherwise;
        // the next line does the reverse for height, so only the main axis is unbounded.
        int crossMax = !vertical ? Integer.MAX_VALUE : ConstraintPacking.maxWidth(constraints);
        int mainMax = vertical ? Integer.MAX_VALUE : ConstraintPacking.maxHeight(constraints);

        // measure child with unbounded main axis
        final PlaceableContent placeable;
        placeable = measurable.measure(ConstraintPacking.createConstraints(constraints, 0, crossMax, 0, mainMax, 5));

        // width1 ends as min(child width, max width): for a max of 300 and a child of 500 it is
        // 300.
        int width = ConstraintPacking.maxWidth(constraints);
        int width1 = ConstraintPacking.maxWidth(constraints);
        int width2 = placeable.width;
        if (width2 <= width) {
            width1 = width2;
        }

        // height is clamped the same way, to min(child height, max height).
        int height = ConstraintPacking.maxHeight(constraints);
        int height1 = placeable.height;
        int height2 = ConstraintPacking.maxHeight(constraints);
        if (height1 <= height2) {
            height = height1;
        }

        // How far the child exceeds the constraints along the scroll axis
        int height3 = placeable.height;
        int width3 = placeable.width;
        // The overflow along the main axis is never negative, because the clamped size is at most
        // the child's. With a child of 500 in 300 it is 200, and 0 when the child fits.
        int value = !vertical ? (width3 - width1) : (height3 - height);
        MeasureState o = this.measureState;

        ProxyState minimum = o.primary;
        ProxyState maximum = o.secondary;
        minimum.set(value);

        StateSnapshot snapshot = ((StateSnapshot.Builder) null).begin();
        Function1<Object, Unit> observer;
        if (snapshot != null) {
            observer = snapshot.readObserver();
        } else {
            observer = null;
        }

        StateSnapshot snapshot1 = ((StateSnapshot.Builder) null).enter(snapshot);
        try {
            // This only lowers the secondary state, so a shrinking overflow pulls it down while a
            // larger one leaves it unchanged.
            if (maximum.get() > value) {
                maximum.set(value);
            }
            Unit unit = Unit.INSTANCE;
        } finally {

            ((StateSnapshot.Builder) null).exit(snapshot, snapshot1, observer);
        }

        // The clamped main-axis size is stored here.
        int mainSize = !vertical ? width1 : height;
        o.mainSize.set(mainSize);

        // The child's unclamped main-axis size is stored in crossSize.
        int measuredSize = !vertical ? placeable.width : placeable.height;
        o.crossSize.set(measuredSize);

        // The node reports the clamped size, and the placement lambda receives the overflow and
        // the placeable.
        return measure.layout(width1, height, AnimationDefaults.EMPTY, new MeasureLambda(this, value, placeable));
    }

    // Intrinsic measurements
    @Override
    public final int minIntrinsicWidth(androidx.compose.ui.node.g androidWrapper,
            IntrinsicContent ctx,
            int handle) {
        final int horizontalExtent = Integer.MAX_VALUE;
        // When vertical the main axis is height, so the height passed in is replaced by an
        // unbounded one.
        return ctx.minIntrinsicWidth(vertical ? horizontalExtent : handle);
    }

    @Override
    public final int minIntrinsicHeight(androidx.compose.ui.node.g androidWrapper,
            IntrinsicContent ctx,
            int requested) {
        final int verticalExtent = Integer.MAX_VALUE;
        // When horizontal the main axis is width, so the width passed in becomes unbounded.
        return ctx.minIntrinsicHeight(!vertical ? verticalExtent : requested);
    }

    @Override
    public final int maxIntrinsicWidth(androidx.compose.ui.node.g androidWrapper,
            IntrinsicContent ctx,
            int requested) {
        final int horizontalExtent = Integer.MAX_VALUE;
        return ctx.maxIntrinsicWidth(vertical ? horizontalExtent : requested);
    }

    @Override
    public final int maxIntrinsicHeight(androidx.compose.ui.node.g androidWrapper,
            IntrinsicContent ctx,
            int requested) {
        final int verticalExtent = Integer.MAX_VALUE;
        return ctx.maxIntrinsicHeight(!vertical ? verticalExtent : requested);
    }

    @Override
    public final void onStateChanged(ScopeBuilder scope) {
        scope.put(ResultKeys.enabled, Boolean.TRUE);

        final SizeState sizeState = new SizeState(new ValueLambda(2, this),
                new BoundsLambda(1, this));
        // The same SizeState is stored under the vertical or the horizontal key, depending on the
        // axis.
        if (vertical) {
            scope.put(ResultKeys.verticalSize, sizeState);
        } else {
            scope.put(ResultKeys.horizontalSize, sizeState);
        }
    }
}
