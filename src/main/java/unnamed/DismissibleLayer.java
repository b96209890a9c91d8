/*
 * A lifecycle modifier that also reports whether it is animating and whether it is expanded.
 */
package unnamed;

public interface DismissibleLayer extends LifecycleModifier {
    boolean isAnimating();
    boolean isExpanded();
}
