package unnamed;

import java.util.List;

/** Steps of the legend palette loops: add the colour, then move on. */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** Adds value to list and returns the next index (index + step). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int addAndAdvance(int value, List list, int index, int step) {
        list.add(value);
        return index + step;
    }
}
