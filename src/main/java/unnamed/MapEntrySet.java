/*
 * Entry-set view over a map node. Size and clear go straight to the backing map, and each iterator
 * call builds a new entry iterator over it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntrySet<K, V> extends AbstractMutableSetBase {
   public final ConcurrentHashMapNode<K, V> map;

   public MapEntrySet(ConcurrentHashMapNode<K, V> map) {
      this.map = map;
   }

   @Override
   public final int getSize() {
      ConcurrentHashMapNode<K, V> map = this.map;
      return map.size;
   }

   @Override
   public final void clear() {
      this.map.clear();
   }

   @Override
   public final Iterator<Map.Entry<K, V>> iterator() {
      return new MapEntryIterator<>(this.map);
   }

   @Override
   public final boolean add(Object value) {
      Map.Entry entry = (Map.Entry)value;
      throw new UnsupportedOperationException();
   }
}
