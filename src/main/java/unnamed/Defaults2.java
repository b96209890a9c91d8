/*
 * Holds one int constant, `DEFAULT`, set to zero when the class loads.
 */
package unnamed;

public final class Defaults2 {
   public static final int DEFAULT;

   static {
      DEFAULT = 0;
   }
}
