/*
 * Orders objects by the Comparable key that the selector extracts from each one. Keys must be
 * mutually comparable or compareTo throws, and a null key for the first argument throws
 * NullPointerException.
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator<T> implements Comparator {
    public final KeySelector selector;

    public KeyComparator(KeySelector selector) {
        this.selector = selector;
    }

    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        KeySelector keySelector = this.selector;
        return ((Comparable) keySelector.apply(t)).compareTo((Comparable) keySelector.apply(t2));
    }
}
