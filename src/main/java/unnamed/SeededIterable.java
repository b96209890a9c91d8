/*
 * Produces a lazy sequence that starts with the value from source and then applies transform to
 * each previous value, ending at the first null. Each iterator call starts over and calls source
 * again. Values are computed only when hasNext or next needs them.
 */
package unnamed;

import java.util.Iterator;

public final class SeededIterable<T> implements l97<T> {
    public final o13<T> source;
    public final q13<T, T> transform;

    public SeededIterable(o13<? extends T> source, q13<? super T, ? extends T> transform) {
        this.source = (o13<T>) source;
        this.transform = (q13<T, T>) transform;
    }

    @Override
    public final Iterator<T> iterator() {
        // state: -2 not started, -1 next value pending, 0 exhausted, 1 value ready
        final class SeedIterator implements Iterator<T>, t34 {
            public T current;
            public int state = -2;

            public final void advance() {
                Object next;
                if (this.state == -2) {
                    // The seed is fetched only on the first advance, not when the iterator is
                    // created.
                    next = source.e();
                } else {
                    T value = this.current;
                    value.getClass();
                    // For example, a seed of 1 with a transform that doubles values and returns
                    // null after 4 gives 1, 2, 4.
                    next = transform.k(value);
                }
                this.current = (T) next;
                // A null ends the sequence for good, because state 0 is never changed again.
                this.state = next == null ? 0 : 1;
            }

            @Override
            public final boolean hasNext() {
                if (this.state < 0) {
                    advance();
                }
                return this.state == 1;
            }

            @Override
            public final T next() {
                if (this.state < 0) {
                    advance();
                }
                if (this.state == 0) {
                    // Past the end, ir8.a() is called, and null is returned if it does not throw.
                    ir8.a();
                    return null;
                }
                T t = this.current;
                t.getClass();
                // Setting -1 defers computing the next value until hasNext or next asks for it.
                this.state = -1;
                return t;
            }

            @Override
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new SeedIterator();
    }
}
