/*
 * Supplies a density converter, a layout-direction value and a viewport size packed in a long.
 */
package unnamed;

public interface DensityProvider {

	DensityConverter getDensity();

	Constraints getLayoutDirection();

	long getViewportSize();
}
