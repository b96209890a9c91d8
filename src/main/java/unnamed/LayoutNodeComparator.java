/*
 * Singleton comparator that orders nodes by field s descending, since b's value is compared first,
 * and breaks ties by hashCode ascending.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class LayoutNodeComparator implements Comparator {
    public static final LayoutNodeComparator INSTANCE = new LayoutNodeComparator();

    @Override
    public final int compare(Object a, Object b) {
        androidx.compose.ui.node.e node2 = (androidx.compose.ui.node.e)b;
        int zDiff = Intrinsics.compare(node2.s, ((androidx.compose.ui.node.e)a).s);
        if (zDiff != 0) {
            return zDiff;
        }
        return Intrinsics.compare(((androidx.compose.ui.node.e)a).hashCode(), node2.hashCode());
    }
}
