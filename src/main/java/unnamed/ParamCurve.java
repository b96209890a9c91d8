/*
 * A two-part curve on fx, split at breakFactor times linearSlope. At or above that point it
 * returns ((fx - shift)^(1/exponent) - offset) / scale; below it, (fx - linearOffset) /
 * linearSlope.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

public final class ParamCurve implements DoubleUnaryOperator {
    public final CurveParams params;

    public ParamCurve(CurveParams params) {
        this.params = params;
    }

    @Override
    public final double applyAsDouble(double fx) {
        CurveParams curve = this.params;
        double scale = curve.scale;
        double offset = curve.offset;
        double linearSlope = curve.linearSlope;
        double breakFactor = curve.breakFactor;
        double shift = curve.shift;
        double linearOffset = curve.linearOffset;
        double exponent = curve.exponent;
        // Example: with linearSlope 2, breakFactor 0.5 and linearOffset 0, the split is 1.0. So fx
        // = 0.4 takes the linear part and gives 0.4 / 2 = 0.2.
        if (fx >= breakFactor * linearSlope) {
            return (Math.pow(fx - shift, 1.0d / exponent) - offset) / scale;
        }
        return (fx - linearOffset) / linearSlope;
    }
}
