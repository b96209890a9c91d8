/*
 * Regroups a collection by the key from keySelector with the mn5 helpers, and returns the input
 * itself when it has at most one element. Otherwise it works on a LinkedList copy. Each round
 * takes the head and asks mn5.g for a group plus any extra items, which PendingAdder collects, and
 * fills the result vh7. A group of one with no extras goes in as is; otherwise mn5.s picks a
 * representative. The extras and any members whose key mn5.k does not match the representative's
 * key go in first, and the representative goes in last.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import kotlin.Unit;

public final class GroupingUtils {
    public static final <H> Collection<H> groupByKey(Collection<? extends H> collection, q13<? super H, ? extends nj0> keySelector) {
        // Throws NullPointerException for a null collection.
        collection.getClass();
        if (collection.size() <= 1) {
            // Returns the same object, not a copy, for empty or single-element input.
            return (Collection<H>) collection;
        }
        final LinkedList linkedList = new LinkedList(collection);
        final vh7 result = new vh7();
        // The loop ends only when linkedList is empty, so the calls below must take elements out
        // of it on each round.
        while (true) {
            if (linkedList.isEmpty()) {
                return result;
            }
            Object head = fv0.T(linkedList);
            final vh7 pending = new vh7();
            // Adds each item it receives to this round's pending set and throws
            // NullPointerException on null; pending is created anew each round.
            final class PendingAdder extends v84 implements q13 {
                public PendingAdder() {
                    super(1);
                }

                @Override
                public final Object k(Object obj) {
                    obj.getClass();
                    pending.add(obj);
                    return Unit.INSTANCE;
                }
            }

            ArrayList group = mn5.g(head, linkedList, keySelector, new PendingAdder());
            if (group.size() == 1 && pending.isEmpty()) {
                Object object = fv0.k0(group);
                object.getClass();
                result.add(object);
            } else {
                Object representative = mn5.s(group, keySelector);
                nj0 rep = keySelector.k((H) representative);
                for (Object candidate : group) {
                    candidate.getClass();
                    nj0 candidateKey = keySelector.k((H) candidate);

                    if (!mn5.k(rep, candidateKey)) {
                        pending.add(candidate);
                    }
                }
                if (!pending.isEmpty()) {
                    result.addAll(pending);
                }
                result.add(representative);
            }
        }
    }


}
