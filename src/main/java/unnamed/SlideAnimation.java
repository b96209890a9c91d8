package unnamed;

/**
 * The side from which a new subtitle slides in when the tab changes.
 */
public enum SlideAnimation {
    FROM_LEFT,
    FROM_RIGHT
}
