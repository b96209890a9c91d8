/*
 * Orders indexed items by ascending getIndex() through Intrinsics.compare; equal indexes compare
 * as 0, so a stable sort keeps their order.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class IndexComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        IndexedItem childDescriptor = (IndexedItem) obj;
        IndexedItem childDescriptor2 = (IndexedItem) obj2;
        int x = Intrinsics.compare(childDescriptor.getIndex(), childDescriptor2.getIndex());
        return x;
    }
}
