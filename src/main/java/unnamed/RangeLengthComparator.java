/*
 * Comparator ordering Integer pairs by span, second minus first, smallest first; (2,5) with span 3
 * sorts before (0,10) with span 10.
 */
package unnamed;

import java.util.Comparator;
import kotlin.Pair;

public final class RangeLengthComparator implements Comparator {
   @Override
   public final int compare(Object o, Object o1) {
      Pair range = (Pair) o;
      Pair other = (Pair) o1;
      return ((Number) range.second).intValue() - ((Number) range.first).intValue()
            - (((Number) other.second).intValue() - ((Number) other.first).intValue());
   }
}
