/*
 * Stateless singleton that accepts only 0 and 1; every other int fails.
 */
package unnamed;

public final class ZeroOrOnePredicate implements EnumValueVerifier {
   public static final ZeroOrOnePredicate INSTANCE = new ZeroOrOnePredicate();

   @Override
   public final boolean isInRange(int value) {
      return value == 0 || value == 1;
   }
}
