/*
 * Turns a Pair2 into a two-element list. The list holds the first value and the second value,
 * which is wrapped as a Dimension and saved through Measure.dimensionSaver with the given
 * ValueMatcher. An EMPTY pair yields Boolean.FALSE instead.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class PairCombiner implements Function2 {
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ValueMatcher valueMatcher = (ValueMatcher)o;
        final Pair2 pair = (Pair2)o2;
        final long empty = Pair2.EMPTY;
        // The check compares packed values, so only the exact EMPTY encoding returns FALSE.
        if (pair == null ? false : Pair2.isEqual(pair.packedValue, empty)) {
            return Boolean.FALSE;
        }
        final Object[] values = new Object[2];
        values[0] = Pair2.firstOf(pair.packedValue);
        final long second = Pair2.secondOf(pair.packedValue);
        values[1] = Measure.save(new Dimension(second), Measure.dimensionSaver, valueMatcher);
        return ArrayHelpers.listOf(values);
    }
}
