/*
 * Declares three no-argument callbacks: onStart, onStop and onPause.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    void onPause();
}
