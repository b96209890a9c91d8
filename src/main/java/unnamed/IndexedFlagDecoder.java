/*
 * Restores an IndexedFlags from a two-element list: the first element is turned back into an entry
 * through FlagCodecs.entryCodec, and the second is the Boolean flag.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class IndexedFlagDecoder implements Lambda1 {
    @Override
    public final Object invoke(final Object o) {
        o.getClass();
        // The list must hold at least two elements, otherwise get throws
        // IndexOutOfBoundsException.
        final List list = (List) o;
        final Object o2 = list.get(0);
        final boolean a = Intrinsics.areEqual(o2, Boolean.FALSE);
        Boolean entry = null;
        final CompositionPair compositionPair = FlagCodecs.entryCodec;
        IndexedFlags.Entry entry3;
        // A Boolean.FALSE or null first element yields no entry instead of being passed to the
        // codec.
        if (a || o2 == null) {
            entry3 = null;
        }
        else {
            entry3 = (IndexedFlags.Entry) compositionPair.restore.invoke(o2);
        }
        // Works as a null check: with no entry, this throws NullPointerException.
        entry3.getClass();
        final int index = entry3.index;
        final Object o3 = list.get(1);
        if (o3 != null)
        {
            entry = (Boolean) o3;
        }
        // Likewise, a null second element throws here instead of unboxing later.
        entry.getClass();
        final boolean booleanValue = entry;

        return new IndexedFlags(index, booleanValue);
    }
}
