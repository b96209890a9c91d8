/*
 * Provider whose getValue returns the same ProvidedValue given at construction on every call.
 */
package unnamed;

public final class ConstantProvider extends ValueProvider {

   public final ProvidedValue value;

   public ConstantProvider(ProvidedValue value) {
      this.value = value;
   }

   @Override
   public final ProvidedValue getValue() {
      return this.value;
   }
}
