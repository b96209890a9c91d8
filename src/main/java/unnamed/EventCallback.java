/*
 * Callback with one method that receives an io.sentry.d0 object.
 */
package unnamed;

public interface EventCallback {

    void handleEvent(io.sentry.d0 event);

}
