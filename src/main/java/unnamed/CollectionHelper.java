package unnamed;

import java.util.List;

public final class CollectionHelper {

    /** Adds value to list and returns the index step entries after index. */
    public static int addAndNext(int value, List<Integer> list, int index, int step) {
        list.add(value);
        return index + step;
    }
}
