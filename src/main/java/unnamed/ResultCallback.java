/*
 * Callback that receives one result of type T through onResult.
 */
package unnamed;

public interface ResultCallback<T> {
    void onResult(T result);
}
