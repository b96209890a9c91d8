package unnamed;

import java.util.Comparator;
import kotlin.Pair;

/**
 * Orders Pair values by their String first component using `compareValues`, which places null keys
 * before non-null ones.
 */
public final class StringKeyComparator<T> implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      return Comparisons.compareValues((String)((Pair)first).first, (String)((Pair)second).first);
   }
}
