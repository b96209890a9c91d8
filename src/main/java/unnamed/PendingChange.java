/*
 * A recorded change that holds an owner plus an old and a new upstream, each paired with its
 * downstream list. Visiting dispatches on this concrete type, and applying asks the owner to
 * update targets for each upstream that is set, old side first.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Change that updates the old and the new target lists of its owner when applied.
 */
public final class PendingChange extends ChangeHandler {
    public final TargetOwner owner;
    public final Object oldUpstream;
    public final ArrayList oldDownstream;
    public final Object newUpstream;
    public final ArrayList newDownstream;

    public PendingChange(TargetOwner owner, Object oldUpstream, ArrayList oldDownstream, Object newUpstream, ArrayList newDownstream) {
        this.owner = owner;
        this.oldUpstream = oldUpstream;
        this.oldDownstream = oldDownstream;
        this.newUpstream = newUpstream;
        this.newDownstream = newDownstream;
    }

    @Override public final void accept(ChangeVisitor visitor) {
        visitor.visit(this);
    }

    @Override public final void apply(ChangeVisitor mutator) {
        Object o;
        // A null upstream skips its side, so a change carrying only an old or only a new upstream
        // touches just that one.
        if ((o = oldUpstream) != null) {
            owner.updateTargets(o, oldDownstream, null);
        }
        if ((o = newUpstream) != null) {
            owner.updateTargets(o, newDownstream, null);
        }
    }
}
