/*
 * Iterable adapter over an ItemList that hands out the list's own iterator, marked for Kotlin as a
 * read-only mapped collection.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class ListIterableWrapper implements Iterable<Object>, KMappedMarker {

   public final ItemList list;

   public ListIterableWrapper(final ItemList list) {
      this.list = list;
   }

   @Override
   public final Iterator<Object> iterator() {
      return this.list.iterator();
   }
}
