/*
 * Lazy sequence that drops the first count elements of a source sequence. count is checked to be
 * non-negative at construction. Each iterator skips lazily on its first hasNext or next call. take
 * and drop fold into a single slice or skip over the original source when the summed bound does
 * not overflow, and wrap this sequence otherwise.
 */
package unnamed;

import java.util.Iterator;

public final class SkipSequence<T> implements ElementSequence<T>, Sliceable<T> {
    public final ElementSequence<T> source;
    /**
     * Non-negative after construction; it is the number of source elements to skip.
     */
    public final int count;

    public SkipSequence(ElementSequence<? extends T> sequence, int count) {
        this.source = (ElementSequence<T>) sequence;
        this.count = count;
        if (count >= 0) {
            return;
        }
        // A negative count such as -1 is reported through throwIllegalArgument with the message
        // and value.
        ClientReportCounterSupplier.throwIllegalArgument(count, 46, "count must be non-negative, but was ");
        throw null;
    }

    @Override
    public final Iterator<T> iterator() {
        // Skips the first count elements before handing out the rest.
        final class SkippingIterator implements Iterator<T>, ReadOnlyMarker {
            public final Iterator<T> iterator;
            /**
             * Shared by hasNext and next, so skipping happens only once per iterator.
             */
            public int remaining;

            public SkippingIterator(SkipSequence<T> sequence) {
                iterator = sequence.source.iterator();
                remaining = sequence.count;
            }

            @Override
            public final boolean hasNext() {
                while (true) {
                    int remaining = this.remaining;
                    Iterator<T> iterator = this.iterator;
                    // With 2 source elements and count 5, both are skipped, remaining stays 3, and
                    // false is returned.
                    if (remaining <= 0 || !iterator.hasNext()) {
                        return iterator.hasNext();
                    }
                    iterator.next();
                    this.remaining--;
                }
            }

            @Override
            public final T next() {
                while (true) {
                    int remaining = this.remaining;
                    Iterator<T> iterator = this.iterator;
                    if (remaining <= 0 || !iterator.hasNext()) {
                        // When the source is exhausted, the call goes to the source's next, whose
                        // failure propagates.
                        return iterator.next();
                    }
                    iterator.next();
                    this.remaining--;
                }
            }

            @Override
            public final void remove() {
                // Removal is rejected because the sequence is read-only.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new SkippingIterator(this);
    }

    @Override
    public final ElementSequence<T> take(int i) {
        // With count 3 and take 4, end is 7, giving a slice of the source from 3 to 7. A negative
        // end means the sum overflowed, so this sequence is wrapped in LimitSequence instead.
        int end = this.count + i;
        return (end < 0 ? new LimitSequence<>(this, i) : new SliceSequence<>(this.source, this.count, end));
    }

    @Override
    public final ElementSequence<T> drop(int i) {
        int total = this.count + i;
        // drop(2) on count 3 gives SkipSequence(source, 5) rather than nesting. On overflow the
        // skip wraps this sequence.
        return (total < 0 ? new SkipSequence<>(this, i) : new SkipSequence<>(this.source, total));
    }
}
