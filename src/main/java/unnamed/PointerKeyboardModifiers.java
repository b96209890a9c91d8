/*
 * Immutable wrapper around one packed int of keyboard modifier state. Equality and hash depend on
 * packedValue alone, so instances holding the same int are interchangeable as keys.
 */
package unnamed;

@ImmutableValue
public final class PointerKeyboardModifiers {
   public final int packedValue;

   public PointerKeyboardModifiers(int packedValue) {
      this.packedValue = packedValue;
   }

   @Override
   public boolean equals(Object other) {
      // Null or any other type fails instanceof and yields false.
      if(other instanceof PointerKeyboardModifiers) {
         if(this.packedValue == ((PointerKeyboardModifiers)other).packedValue) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      return Integer.hashCode(this.packedValue);
   }

   @Override
   public String toString() {
      return "PointerKeyboardModifiers(packedValue=" + this.packedValue + ")";
   }
}
