/*
 * Traversal visitor that records whether any visited item satisfied the predicate. The flag sits
 * in element 0 of a caller-supplied array, so the caller sees it too.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LatchingPredicate extends Traversal.Visitor {
    public final Function1 predicate;

    public final boolean[] matched;

    public LatchingPredicate(Function1 function1, boolean[] zArr) {
        this.predicate = function1;
        this.matched = zArr;
    }

    @Override
    public final boolean visit(Object obj) {

        if (((Boolean) this.predicate.invoke(obj)).booleanValue()) {

            this.matched[0] = true;
        }

        // Once set, the flag is never cleared, so visit returns false from the first match on.
        return !this.matched[0];
    }

    @Override
    public final Object getResult() {
        return Boolean.valueOf(this.matched[0]);
    }
}
