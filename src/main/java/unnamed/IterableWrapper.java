/*
 * Adapts a plain Iterable to ObjectIterable by returning the wrapped iterable's own iterator on
 * every call, so iteration always reflects its current contents.
 */
package unnamed;

import java.util.Iterator;

public final class IterableWrapper implements ObjectIterable<Object> {
    public final Iterable iterable;

    public IterableWrapper(Iterable iterable) {
        this.iterable = iterable;
    }

    @Override
    public Iterator<Object> iterator() {
        return iterable.iterator();
    }
}
