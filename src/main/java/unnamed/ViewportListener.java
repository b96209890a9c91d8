/*
 * Defines a node that receives state changes; it is enabled by default, while fling and drag stay
 * off unless an implementer overrides them.
 */
package unnamed;

public interface ViewportListener extends BaseNode {
    default boolean isEnabled() {
        return true;
    }

    default boolean isFlingEnabled() {
        return false;
    }

    default boolean isDragEnabled() {
        return false;
    }

    void onStateChanged(ScopeBuilder state);
}
