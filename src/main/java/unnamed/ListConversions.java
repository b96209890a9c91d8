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
}
