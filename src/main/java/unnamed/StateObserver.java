/*
 * Base observer that receives each new state; onInitialize does nothing unless overridden.
 */
package unnamed;

public abstract class StateObserver<S> {
    public void onInitialize() {
    }

    public abstract void onStateChanged(S newState);
}
