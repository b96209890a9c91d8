/*
 * State contract that adds enabled, loading and visible flags and overlay settings to BaseState.
 */
package unnamed;

public interface OverlayState extends BaseState {
    boolean isEnabled();

    OverlaySettings getSettings();

    boolean isLoading();

    boolean isVisible();
}
