/*
 * Callback with one no-argument method, invoked to signal an update.
 */
package unnamed;

public interface UpdateListener {
    void onUpdate();
}
