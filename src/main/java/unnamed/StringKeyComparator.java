package unnamed;

import java.util.Comparator;

/**
 * Orders Pair2 values by their String first component; compareValues sorts nulls first.
 */
public final class StringKeyComparator<T> implements Comparator {
   @Override
   public int compare(Object first, Object second) {
      return Comparisons.compareValues((String)((Pair2)first).first, (String)((Pair2)second).first);
   }
}
