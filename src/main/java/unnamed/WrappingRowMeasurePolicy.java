/*
 * Measures a row of children with the incoming constraints, records the highest first baseline and
 * lowest last baseline among them, and picks a height. The layout takes the full maximum width,
 * and an ItemCenterer places the children within that height.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WrappingRowMeasurePolicy implements IntrinsicMeasurePolicy {
    public static final WrappingRowMeasurePolicy INSTANCE = new WrappingRowMeasurePolicy();

    @Override
    public final SizeResult measure(MeasureScope measureScope, List<? extends Measurable> list, long j) {
        ArrayList arrayList = new ArrayList<>(list.size());
        int size = list.size();
        // Integer.MIN_VALUE stands for a baseline that has not been found; children without the
        // line leave these values alone.
        int firstBaseline = Integer.MIN_VALUE;
        int lastBaseline = Integer.MIN_VALUE;
        int maxHeight = 0;
        for (int i4 = 0; i4 < size; i4++) {
            Placeable placeable = list.get(i4).measure(j);
            arrayList.add(placeable);
            AlignmentLine first = Baselines.FIRST;
            if (placeable.get(first) != Integer.MIN_VALUE && (firstBaseline == Integer.MIN_VALUE || placeable.get(first) < firstBaseline)) {
                firstBaseline = placeable.get(first);
            }
            AlignmentLine last = Baselines.LAST;
            if (placeable.get(last) != Integer.MIN_VALUE && (lastBaseline == Integer.MIN_VALUE || placeable.get(last) > lastBaseline)) {
                lastBaseline = placeable.get(last);
            }
            maxHeight = Math.max(maxHeight, placeable.height);
        }
        // Differing first and last baselines mean more than one line of text
        boolean multiLine = firstBaseline != lastBaseline && firstBaseline != Integer.MIN_VALUE && lastBaseline != Integer.MIN_VALUE;
        // With a density of 2 and a 40-pixel tallest child, one line gives max(96, 40) = 96, and
        // several lines give 136.
        int height = Math.max(measureScope.roundToPx(multiLine ? 68.0F : 48.0F), maxHeight);
        // The width does not depend on the children; it is always the constraints' maximum width.
        int width = ConstraintsUtil.maxWidth(j);
        ItemCenterer placement = new ItemCenterer(arrayList, height);
        return measureScope.layout(width, height, AnimationDefaults.INSTANCE, placement);
    }
}
