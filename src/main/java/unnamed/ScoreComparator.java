package unnamed;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    public static final ScoreComparator INSTANCE = new ScoreComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Pair2 pair1 = (Pair2) o1;
        Pair2 pair2 = (Pair2) o2;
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
