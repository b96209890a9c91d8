/*
 * Reads the active flag from its owner's current state on every call, so the answer follows later
 * state changes.
 */
package unnamed;

public final class ProviderReadyChecker implements ReadyState {
    public final ActionListener owner;

    public ProviderReadyChecker(ActionListener actionListener) {
        this.owner = actionListener;
    }

    @Override
    public final boolean isReady() {
        return this.owner.getState().active;
    }
}
