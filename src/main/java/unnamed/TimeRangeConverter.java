package unnamed;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

/**
 * Formats both ends of a time range and returns them as a two-element list.
 */
public final class TimeRangeConverter implements Function2 {
    @Override
    public final Object invoke(Object matcher, Object range) {
        ValueMatcher measure = (ValueMatcher) matcher;
        // Both ends use the same style and matcher; index 0 holds the start, index 1 the end.
        TimeRange timeRange = (TimeRange) range;
        return CollectionsKt.arrayListOf(new Object[] {
                Measure.format(new Pair(timeRange.start), Measure.style, measure),
                Measure.format(new Pair(timeRange.end), Measure.style, measure)
        });
    }
}
