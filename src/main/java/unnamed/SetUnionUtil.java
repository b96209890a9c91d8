/*
 * Unions the names of each scope into one HashSet, and returns null at once if any scope has no
 * name list. An empty iterable gives an empty set.
 */
package unnamed;

import java.util.HashSet;

public final class SetUnionUtil {
    public static final HashSet unionOf(Iterable iterable) {
        HashSet hashSet = new HashSet<>();
        for (NameScope scope : (Iterable<NameScope>) iterable) {
            Iterable<SymbolName> names = (Iterable) scope.getNamesOrNull();
            if (names == null) {
                return null;
            }
            CollectionUtils.addAll(hashSet, names);
        }
        return hashSet;
    }
}
