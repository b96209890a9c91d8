package unnamed;

import java.util.Comparator;

public final class RangeLengthComparator implements Comparator {
   @Override
   public final int compare(Object o, Object o1) {
      Pair2 range = (Pair2) o;
      Pair2 other = (Pair2) o1;
      return ((Number) range.second).intValue() - ((Number) range.first).intValue()
            - (((Number) other.second).intValue() - ((Number) other.first).intValue());
   }
}
