/*
 * Layout modifier node that measures by calling its measureBlock with the scope, the measurable
 * and the constraints.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

public final class LayoutModifierImpl extends Modifier2.ModifierNode implements LayoutModifierNode {

    public Function3<? super MeasureScope, ? super Measurable, ? super Constraints, ? extends MeasureResult> measureBlock;

    public LayoutModifierImpl() {
        throw null;
    }

    /**
     * Leaves measureBlock null, so it has to be assigned before measure runs.
     */
    public LayoutModifierImpl(int i) {
    }

    @Override
    public final MeasureResult measure(final MeasureScope measureScope, final Measurable measurable, final long constraints) {
        // The packed long constraints are wrapped in a Constraints object for the block.
        return this.measureBlock.invoke(measureScope, measurable, new Constraints(constraints));
    }

    @Override
    public final String toString() {
        return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ")";
    }
}
