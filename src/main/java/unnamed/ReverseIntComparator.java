package unnamed;

import java.util.Comparator;

public final class ReverseIntComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        // Compares t1 to t, so higher rank sorts first.
        return Integer.valueOf(((RankedItem)t1).rank).compareTo(((RankedItem)t).rank);
    }
}
