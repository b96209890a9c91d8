/*
 * Orders KeyedEntry objects in ascending order of the integer score the Scorer gives each entry's
 * key; equal scores compare as 0. Both keys are scored again on every comparison.
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator2<T> implements Comparator {
   public final Scorer keyExtractor;

   public KeyComparator2(Scorer keyExtractor) {
      this.keyExtractor = keyExtractor;
   }

   @Override
   public final int compare(Object a, Object b) {
      Object key = ((KeyedEntry)a).getKey();
      Scorer keyExtractor = this.keyExtractor;
      return ((Comparable)Integer.valueOf(keyExtractor.score(key))).compareTo((Object)Integer.valueOf(keyExtractor.score(((KeyedEntry)b).getKey())));
   }
}
