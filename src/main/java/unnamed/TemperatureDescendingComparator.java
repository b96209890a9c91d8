package unnamed;

import java.util.Comparator;

/**
 * Sorts ChartSeriesPoint values from largest to smallest by comparing the second entry against the
 * first.
 */
public final class TemperatureDescendingComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return Double.valueOf(((ChartSeriesPoint) t2).getValue()).compareTo(((ChartSeriesPoint) t).getValue());
    }
}
