/*
 * Layout modifier that sizes its child to a fraction of the incoming maximum, on the axes its
 * orientation allows. On each such axis with a bounded maximum, the child gets an exact size of
 * round(max × fraction), raised to the incoming minimum and capped at the maximum. Other axes pass
 * their constraints through unchanged. The child is measured once, and the layout takes its
 * measured size and places it with FillPlacementLambda.
 */
package unnamed;

import kotlin.collections.EmptyMap;

public final class FillMeasurePolicy extends Modifier2.ModifierNode implements LayoutModifierNode {
    public float fraction;
    public FillDirection orientation;

    @Override
    public final SessionCallbacks measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        int minWidth;
        int maxWidth;

        // Vertical leaves width alone; an unbounded maximum width also passes through, since a
        // fraction of it has no finite size.
        if (ConstraintValues.hasBoundedWidth(constraints) && orientation != FillDirection.Vertical) {
            maxWidth = ConstraintValues.getMaxWidth(constraints);
            // Example: max 300, min 200 and fraction 0.5 give 150, which is raised to 200, so both
            // bounds become 200. With fraction 1.5, 450 exceeds max, so the width is fixed at 300.
            minWidth = Math.round(ConstraintValues.getMaxWidth(constraints) * fraction);
            if (minWidth < ConstraintValues.getMinWidth(constraints)) {
                minWidth = ConstraintValues.getMinWidth(constraints);
            }
            if (minWidth <= maxWidth) {
                maxWidth = minWidth;
            }
            minWidth = maxWidth;
        } else {
            minWidth = ConstraintValues.getMinWidth(constraints);
            maxWidth = ConstraintValues.getMaxWidth(constraints);
        }

        int minHeight;
        int maxHeight;
        // Mirrors the width logic, with Horizontal leaving height alone.
        if (ConstraintValues.hasBoundedHeight(constraints) && orientation != FillDirection.Horizontal) {
            maxHeight = ConstraintValues.getMaxHeight(constraints);
            minHeight = Math.round(ConstraintValues.getMaxHeight(constraints) * fraction);
            if (minHeight < ConstraintValues.getMinHeight(constraints)) {
                minHeight = ConstraintValues.getMinHeight(constraints);
            }
            if (minHeight <= maxHeight) {
                maxHeight = minHeight;
            }
            minHeight = maxHeight;
        } else {
            minHeight = ConstraintValues.getMinHeight(constraints);
            maxHeight = ConstraintValues.getMaxHeight(constraints);
        }

        Placeable placeable = measurable.measure(ConstraintsBuilder.create(minWidth, maxWidth, minHeight, maxHeight));
        int width = placeable.width;
        int height = placeable.height;
        return measureScope.layout(width, height, EmptyMap.INSTANCE, new FillPlacementLambda(placeable));
    }
}
