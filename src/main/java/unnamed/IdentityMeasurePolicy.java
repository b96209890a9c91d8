/*
 * A measure policy that ignores its children and lays out an empty placement at the smallest size
 * the constraints allow, with no alignment lines.
 */
package unnamed;

import java.util.List;
import kotlin.collections.EmptyMap;

public final class IdentityMeasurePolicy implements IntrinsicMeasurePolicy {
    public static final IdentityMeasurePolicy INSTANCE = new IdentityMeasurePolicy();

    @Override
    public final SessionCallbacks measure(LayoutScope measureScope, List<? extends Measurable> list, long constraints) {
        // E.g. constraints with a minimum of 0 by 0 give a zero-size layout, whatever size the
        // children would measure.
        int minWidth = PackedConstraints.minWidth(constraints);
        int minHeight = PackedConstraints.minHeight(constraints);

        EmptyPlacement layout = new EmptyPlacement();
        SessionCallbacks sessionCallbacks = measureScope.layout(minWidth, minHeight, EmptyMap.INSTANCE, layout);
        return sessionCallbacks;
    }
}
