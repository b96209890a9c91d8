/*
 * Orders pairs by the top value of their first element, then by its bottom value when the tops are
 * equal; e.g. with tops 1 and 1 and bottoms 5 and 3, the second pair sorts first.
 */
package unnamed;

import java.util.Comparator;
import kotlin.Pair;

public final class ScoreComparator implements Comparator {
    public static final ScoreComparator INSTANCE = new ScoreComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Pair pair1 = (Pair) o1;
        Pair pair2 = (Pair) o2;
        float scoreCompare = ((EmptyResult) pair1.first).top;
        float scoreCompare2 = ((EmptyResult) pair2.first).top;
        int x = Float.compare(scoreCompare, scoreCompare2);
        if (x != 0) {
            return x;
        }

        float zCompare = ((EmptyResult) pair1.first).bottom;
        float zCompare2 = ((EmptyResult) pair2.first).bottom;
        return Float.compare(zCompare, zCompare2);
    }
}
