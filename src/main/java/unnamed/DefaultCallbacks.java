/*
 * Adds nothing of its own to Callbacks, so an instance carries only what that interface defines.
 */
package unnamed;

public final class DefaultCallbacks implements Callbacks {
}
