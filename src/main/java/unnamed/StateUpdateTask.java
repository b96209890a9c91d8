/*
 * Applies a new state, kind, tag, value and argument array to a StateHolder when invoked, then
 * returns Unit. kind, value and args are always overwritten. state and tag count as changes only
 * when they differ, state by identity and tag by null-tolerant equals. A change cancels any
 * pending handle, clears it and calls notifyChanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class StateUpdateTask implements Function0 {
    public final Object[]    args;
    public final StateKind   kind;
    public final StateHolder owner;
    public final StateValue newState;
    public final String      tag;
    public final Object      value;
    
    public StateUpdateTask(StateHolder owner, StateKind kind, StateValue newState, String tag, Object value, Object[] args) {
        this.owner    = owner;
        this.kind     = kind;
        this.newState = newState;
        this.tag      = tag;
        this.value    = value;
        this.args     = args;
    }
    
    @Override
    public final Object invoke() {
        StateHolder stateHolder = this.owner;
        boolean changed;
        String     currentTag;
        StateValue.StateHandle stateHandle;
        // Compared by reference, so an equal but distinct StateValue still counts as a change.
        if (stateHolder.state != newState) {
            stateHolder.state = newState;
            changed = true;
        }
        else {
            changed = false;
        }
        currentTag = stateHolder.tag;
        String newTag = tag;
        // For example, a tag going from null to null is no change, but going from null to "a" is.
        if (!Intrinsics.areEqual(currentTag, newTag)) {
            stateHolder.tag = newTag;
            changed = true;
        }
        stateHolder.kind = this.kind;
        stateHolder.value = this.value;
        stateHolder.args = this.args;
        stateHandle = stateHolder.pendingHandle;
        // a pending handle is only restarted when the state or tag actually changed
        if (stateHandle != null && changed) {
            stateHandle.cancel();
            stateHolder.pendingHandle = null;
            // notifyChanged is reached only here, so a change made while no handle is pending
            // notifies nobody.
            stateHolder.notifyChanged();
        }
        return Unit.INSTANCE;
    }
}
