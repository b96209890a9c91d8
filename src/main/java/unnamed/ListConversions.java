package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The legend palettes' colour lists, fixed once built. */
public final class ListConversions {
    private ListConversions() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static List<Integer> toList(ArrayList list) {
        return Collections.unmodifiableList(new ArrayList<Integer>(list));
    }

    /** A climate map's colour scale, fixed in the order given. */
    public static <T> List<T> convert(List<T> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }
}
