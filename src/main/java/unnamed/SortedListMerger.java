/*
 * Merge step that collects entries from the given list together with ThemeHolder, resolves them
 * against the type key, and returns the boxed result, or null when none.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SortedListMerger implements ReadMergeExecutor {

    @Override
    public final Object combine(Object o, Object o1) {
        TypeKey key = (TypeKey) o;
        List list = (List) o1;
        ArrayList collected = MergeSupport.collect(ThemeHolder.INSTANCE, list, true);
        // The ListLambda receives the original list, not the collected one.
        MergeResult result = MergeSupport.resolve(key, collected, new ListLambda(1, list));
        if (result != null) {
            return ResultBoxes.box(result);
        }
        return null;
    }
}
