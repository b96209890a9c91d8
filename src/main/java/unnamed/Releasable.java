/*
 * Declares a single release operation for implementers to provide.
 */
package unnamed;

public interface Releasable {
    void release();
}
