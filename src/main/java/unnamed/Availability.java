/*
 * Interface that reports whether an implementer is busy and whether it is ready.
 */
package unnamed;

public interface Availability {
    boolean isBusy();
    boolean isReady();
}
