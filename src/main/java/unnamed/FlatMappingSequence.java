/*
 * A lazy flat-map over a source sequence. Each call to iterator() returns a new
 * FlatMappingIterator, which applies transform and then iteratorTransform to each source element.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;

public final class FlatMappingSequence<T, R, E> implements Sequence<E> {
    public final Sequence<T> source;
    public final Function1<T, R> transform;
    public final Function1<R, Iterator<E>> iteratorTransform;

    public FlatMappingSequence(Sequence<? extends T> source, Function1<? super T, ? extends R> transform, Function1<? super R, ? extends Iterator<? extends E>> iteratorTransform) {
        // These unchecked casts narrow the wildcard types so that the iterator can call the
        // functions directly.
        this.source = (Sequence<T>) source;
        this.transform = (Function1<T, R>) transform;
        this.iteratorTransform = (Function1<R, Iterator<E>>) (Function1) iteratorTransform;
    }

    @Override
    public Iterator<E> iterator() {
        return new FlatMappingIterator(this);
    }
}
