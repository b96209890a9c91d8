/*
 * Single-method callback taking an interpolator, two Float values, a step callback and a
 * continuation.
 */
package unnamed;

public interface LayoutCallback<T, V extends VectorValue> {
    Object apply(FloatInterpolator floatInterpolator, Float f, Float f2, UnaryCallback onStep, SnapTryApproachContinuation snapTryApproachContinuation);
}
