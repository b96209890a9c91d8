/*
 * Provides one shared comparator that orders nodes by their s field, using hashCode to break ties.
 */
package unnamed;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class NodeComparators {
    public static final Comparator ZIndexComparator = new Comparator()
    {
        @Override
        public final int compare(final Object left, final Object right) {
            final androidx.compose.ui.node.e first = (androidx.compose.ui.node.e) left;
            final androidx.compose.ui.node.e second = (androidx.compose.ui.node.e) right;
            // Orders by s first; for example, s values 1 and 2 give a negative result whatever the
            // hashes are.
            final int result = Intrinsics.compare(first.s, second.s);
            if (result != 0) {
                return result;
            }
            // Two distinct nodes with equal s and equal hashCode compare as 0, so a sorted
            // structure may treat them as one.
            return Intrinsics.compare(first.hashCode(), second.hashCode());
        }
    };

}
