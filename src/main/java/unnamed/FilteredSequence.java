/*
 * Lazily yields elements of a source sequence while they pass the predicate, and stops for good at
 * the first one that fails, even if later elements would pass. The iterator reads one element
 * ahead and keeps that element plus a three-way state between calls to hasNext and next.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteredSequence<T> implements ItemSequence<T> {
    public final ItemSequence<T> source;
    public final Function1<T, Boolean> predicate;
    
    public FilteredSequence(final ItemSequence<? extends T> source, final Function1<? super T, Boolean> predicate) {
        this.source = (ItemSequence<T>)source;
        this.predicate = (Function1<T, Boolean>)predicate;
    }
    
    @Override
    public final Iterator<T> iterator() {
        final class FilteringIterator implements Iterator<T>, KMappedMarker
        {
            public T nextValue;
            public final Iterator<T> iterator = FilteredSequence.this.source.iterator();
            /**
             * State -1 means the next element is not yet computed, 1 means nextValue holds one
             * ready to return, and 0 means iteration has ended.
             */
            public int nextState = -1;
            
            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            
            // Ends the iteration at the first element that fails the predicate.
            public final void calcNext() {
                if (this.iterator.hasNext()) {
                    final T next = this.iterator.next();
                    if (FilteredSequence.this.predicate.invoke(next).booleanValue()) {
                        this.nextState = 1;
                        this.nextValue = next;
                        return;
                    }
                }
                // Once the state is 0, hasNext never calls calcNext again. With source 2, 4, 5, 6
                // and an even test, this yields 2 and 4, and 6 is never read.
                this.nextState = 0;
            }
            
            @Override
            public final boolean hasNext() {
                if (this.nextState == -1) {
                    this.calcNext();
                }
                return this.nextState == 1;
            }
            
            @Override
            public final T next() {
                if (this.nextState == -1) {
                    this.calcNext();
                }
                if (this.nextState == 0) {
                    IterationErrors.noSuchElement();
                    return null;
                }
                final T nextValue = this.nextValue;
                // Clearing the value and resetting the state to -1 makes the following hasNext or
                // next pull a new element from the source.
                this.nextValue = null;
                this.nextState = -1;
                return nextValue;
            }
        }
        return new FilteringIterator();
    }
}
