/*
 * Holds one curve and passes each input with it to `TransferFunctions.apply`, returning that
 * result unchanged.
 */
package unnamed;

/**
 * Applies a {@link TransferCurve} to a value.
 */
public final class UnitConverter implements DoubleTransform {
   public final TransferCurve curve;

   public UnitConverter(TransferCurve curve) {
      this.curve = curve;
   }

   @Override
   public double convert(double value) {
      float[] coefficients = TransferFunctions.coefficients;
      return TransferFunctions.apply(this.curve, value);
   }
}
