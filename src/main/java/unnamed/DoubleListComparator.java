/*
 * Orders integer indices by the Double values stored at those positions in the given list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;

public final class DoubleListComparator<T> implements Comparator {
    public final ArrayList values;

    public DoubleListComparator(ArrayList arrayList) {
        this.values = arrayList;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        Double first = (Double) this.values.get(intValue);
        int intValue2 = ((Number) obj2).intValue();
        // For values [2.5, 1.0], compare(0, 1) hands 2.5 and 1.0 to compareValues; an index
        // outside the list throws IndexOutOfBoundsException.
        return ValueComparisons.compareValues(first, (Double) this.values.get(intValue2));
    }
}
