/*
 * Holds two shared StateKey constants, typed for IntHolder and ValueBox of LifecycleState.
 */
package unnamed;

public final class SharedStateHolder {
    public static final StateKey<IntHolder> pendingUpdates = new StateKey<>();
    public static final StateKey<ValueBox<LifecycleState>> pendingLocations = new StateKey<>();
}
