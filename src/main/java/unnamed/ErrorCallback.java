/*
 * Single-method callback interface that takes the Exception to report as an error.
 */
package unnamed;

public interface ErrorCallback {
    void onError(final Exception p0);
}
