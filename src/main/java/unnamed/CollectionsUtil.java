/*
 * Helpers for merging collections while keeping order and for dropping null or empty NameScope
 * entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

public final class CollectionsUtil {
    /**
     * An empty second collection returns the first as it is, even when that is null; a null first
     * returns the second itself; a LinkedHashSet first is changed in place; otherwise a new
     * LinkedHashSet keeps first-seen order and drops duplicates.
     */
    public static final <T> Collection<T> union(Collection<? extends T> collection, Collection<? extends T> collection2) {
        collection2.getClass();
        if (collection2.isEmpty()) {
            return (Collection<T>) collection;
        }
        if (collection == null) {
            return (Collection<T>) collection2;
        }
        if (collection instanceof LinkedHashSet) {
            ((LinkedHashSet)collection).addAll(collection2);
            return (Collection<T>) collection;
        }
        final LinkedHashSet mergedSet = new LinkedHashSet(collection);
        mergedSet.addAll(collection2);
        return (Collection)mergedSet;
    }

    /**
     * Keeps elements that are neither null nor the NameScope.Empty singleton, in list order; an
     * element that is not a NameScope throws ClassCastException.
     */
    public static final CompactSet filterKnown(final ArrayList arrayList) {
        final CompactSet compactSet = new CompactSet<>();
        for (final Object next : arrayList) {
            final NameScope scope = (NameScope) next;
            if (scope != null && scope != NameScope.Empty.INSTANCE) {
                compactSet.add(next);
            }
        }
        return compactSet;
    }
}
