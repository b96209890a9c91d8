/*
 * Abstract base for an immutable list whose changing operations return a new list instead of
 * altering this one. Subclasses supply the builder and the single-element edits. This class
 * derives containment, iteration, sub-lists and bulk append from those and from indexOf and
 * listIterator.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class PersistentList<E> extends IndexedListBase<E> implements ReadOnlyList<Object>, Collection, KMappedMarker {
    public abstract PersistentList plus(final Object obj);
    
    /**
     * Appends every element through one builder and builds once, instead of creating a new list
     * per element.
     */
    public PersistentList plusAll(final Collection<? extends E> coll) {
        final PersistentListBuilder builder = this.builder();
        builder.addAll(coll);
        return builder.build();
    }
    
    public abstract PersistentListBuilder builder();
    
    public abstract PersistentList filter(final ListPredicate predicate);
    
    public abstract PersistentList removeAt(final int n);
    
    public abstract PersistentList insertAt(final int i, final Object obj);
    
    public abstract PersistentList replaceAt(final int i, final Object obj);
    
    public PersistentList() {
        super(0);
    }
    
    @Override
    public final boolean contains(final Object element) {
        // Containment is a linear indexOf search, so containsAll costs one search per checked
        // element.
        return this.indexOf(element) != -1;
    }
    
    @Override
    public final boolean containsAll(final Collection<?> elements) {
        final Collection<?> collection = elements;
        // An empty argument is contained in any list, including an empty one.
        if (collection instanceof java.util.Collection && collection.isEmpty()) {
            return true;
        }
        for (final Object element : collection) {
            if (!this.contains(element)) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final Iterator<E> iterator() {
        return this.listIterator(0);
    }
    
    @Override
    public final ListIterator<E> listIterator() {
        return this.listIterator(0);
    }
    
    @Override
    public final List subList(final int n, final int n2) {
        // Returns a read-only view over the bounds n to n2; the bounds are passed through without
        // a check here.
        return new ReadOnlyList.SubList<>(this, n, n2);
    }
}
