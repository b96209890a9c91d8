/*
 * Iterates the flattened output of a FlatMappingSequence. Each source element goes through
 * transform, and iteratorTransform then turns the result into an inner iterator whose elements are
 * returned in turn. state is 0 when the next element is not yet known, 1 when currentIterator has
 * one ready, and 2 when everything is exhausted. hasNext and next both call advance to move on to
 * the next non-empty inner iterator.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FlatMappingIterator implements Iterator, KMappedMarker {
    public Iterator currentIterator;
    public int state;
    public final FlatMappingSequence sequence;
    public final Iterator outerIterator;

    public FlatMappingIterator(FlatMappingSequence sequence) {
        this.sequence = sequence;
        this.outerIterator = sequence.source.iterator();
    }

    public final boolean advance() {
        Iterator iterator = this.currentIterator;
        if (iterator != null && iterator.hasNext()) {
            this.state = 1;
            return true;
        }
        // Empty inner iterators are skipped here, so currentIterator only ever holds one that had
        // an element.
        while (this.outerIterator.hasNext()) {
            Iterator it = (Iterator) sequence.iteratorTransform.invoke(sequence.transform.invoke(outerIterator.next()));
            if (it.hasNext()) {
                this.currentIterator = it;
                this.state = 1;
                return true;
            }
        }
        // State 2 makes later hasNext calls return false without touching the outer iterator
        // again.
        this.state = 2;
        this.currentIterator = null;
        return false;
    }

    @Override
    public boolean hasNext() {
        int i = this.state;
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return false;
        }
        return advance();
    }

    @Override
    public Object next() {
        int i = this.state;
        if (i != 2) {
            if (i == 0 && !advance()) {
                IteratorUtils.fail();
                return null;
            }
            // Resetting state to 0 makes the next hasNext call check the current inner iterator
            // again before it moves to the outer one.
            this.state = 0;
            Iterator it = this.currentIterator;
            return it.next();
        }
        IteratorUtils.fail();
        return null;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
