/*
 * Orders Comparable values from largest to smallest by calling second.compareTo(first). For
 * example, compare(1, 2) returns 2.compareTo(1), which is positive, so 2 sorts first. Nulls throw
 * NullPointerException, values that are not Comparable throw ClassCastException, and reversed()
 * returns ka5.a.
 */
package unnamed;

import java.util.Comparator;

public final class ReverseNaturalOrder implements Comparator {
    public static final ReverseNaturalOrder INSTANCE = new ReverseNaturalOrder();

    @Override
    public final int compare(Object first, Object second) {
        Comparable comparable = (Comparable) first;
        Comparable comparable2 = (Comparable) second;
        comparable.getClass();
        comparable2.getClass();
        return comparable2.compareTo(comparable);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ka5.a;
    }
}
