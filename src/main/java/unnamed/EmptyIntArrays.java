/*
 * Provides one shared zero-length int array, created once when the class loads.
 */
package unnamed;

public final class EmptyIntArrays {
   public static final int[] EMPTY;

   static {
      new IntArrayList(0);
      EMPTY = new int[0];
   }
}
