/*
 * Orders AppInsightsEvent objects by ascending timestamp; any other argument type throws
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

public final class TimestampComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return Long.valueOf(((AppInsightsEvent) first).timestamp).compareTo(((AppInsightsEvent) second).timestamp);
    }
}
