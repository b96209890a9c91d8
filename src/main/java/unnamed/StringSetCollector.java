/*
 * Adds each string it is called with to the stored LinkedHashSet, which keeps first-insertion
 * order and ignores duplicates; a null argument throws.
 */
package unnamed;

import java.util.LinkedHashSet;
import kotlin.Unit;

public final class StringSetCollector implements q13 {

    public final LinkedHashSet set;

    public StringSetCollector(LinkedHashSet linkedHashSet) {
        this.set = linkedHashSet;
    }

    @Override
    public final Object k(Object obj) {
        String it = (String) obj;
        it.getClass();
        this.set.add(it);
        return Unit.INSTANCE;
    }
}
