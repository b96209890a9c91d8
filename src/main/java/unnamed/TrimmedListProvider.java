/*
 * Returns the wrapped list with one empty string removed from the front and one from the back.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;

public final class TrimmedListProvider implements Function0 {
    public final ArrayList items;
    
    public TrimmedListProvider(ArrayList arrayList) {
        super();
        items = arrayList;
    }
    
    // Drops a leading and a trailing empty string from the list
    @Override
    public final Object invoke() {
        ArrayList items = this.items;
        if (items.isEmpty()) {
            return EmptyListSingleton.INSTANCE;
        }
        int startIndex = 0;
        // The first element is dropped only if more than one exists. For [""], the last-element
        // check then sets n to 0, which gives an empty view.
        if (((CharSequence) ListHelpers.first(items)).length() == 0 && items.size() > 1) {
            startIndex = 1;
        }
        int n = items.size();
        if (((CharSequence) ListHelpers.last(items)).length() == 0) {
            --n;
        }
        // For ["", "a", ""] this returns subList(1, 2), which is ["a"].
        return items.subList(startIndex, n);
    }
}
