/*
 * Pairs an entry source with a nullable weight in final fields; extras is set to the shared empty
 * map, which cannot be modified.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EntryData {
    public final EntrySource origin;
    public final Double weight;
    public final Map<String, Object> extras;

    public EntryData(EntrySource origin, Double weight) {
        this.origin = origin;
        this.weight = weight;
        this.extras = Collections.EMPTY_MAP;
    }
}
