package unnamed;

import java.util.Collection;
import java.util.Set;

public interface ExtendedSet<E> extends Set, Collection, ReadOnlyIterable {
    Subscription addItem(Object obj);

    Subscription observeWith(Predicates.Filter filter);
}
