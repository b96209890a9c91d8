/*
 * Declares a raw Set, marked as a Kotlin read-only mapped collection, whose two added methods each
 * return a Subscription.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;
import kotlin.jvm.internal.markers.KMappedMarker;

public interface ExtendedSet<E> extends Set, Collection, KMappedMarker {
    Subscription addItem(Object obj);

    Subscription observeWith(Predicates.Filter filter);
}
