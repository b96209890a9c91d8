/*
 * TreeSet whose ordering and duplicate detection come from the comparator passed to its
 * constructor.
 */
package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

public final class ComparatorTreeSet<E> extends TreeSet<E> {

    public ComparatorTreeSet(Comparator comparator){
        super(comparator);
    }
}
