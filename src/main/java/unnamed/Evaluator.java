/*
 * Computes a value from a density converter and an input.
 */
package unnamed;

public interface Evaluator extends LifecycleModifier {
  Object evaluate(DensityConverter density, Object value);
}
