/*
 * Represents an empty float range from 0.0 to 0.0, and all of its instances compare equal.
 */
package unnamed;

public final class ZeroRange {
   @Override
   public final boolean equals(Object other) {
      return (boolean)(other instanceof ZeroRange);
   }
   @Override
   public final int hashCode() {
      // Combines two hashes as 31 * first + second, both Float.hashCode(0.0F), which is 0. The
      // hash is therefore 0 for every instance, which agrees with equals.
      int multiplied =31 * Float.hashCode(0.0F);
      int start = Float.hashCode(0.0F);
      return start + multiplied;
   }
   @Override
   public final String toString() {
      return "0.0..0.0";
   }
}
