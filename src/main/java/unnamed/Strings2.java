/*
 * Joins two strings using a StringBuilder seeded with the first. A null first argument throws
 * NullPointerException.
 */
package unnamed;

public final class Strings2 {
   public static String concat(String first, String second) {
      StringBuilder builder = new StringBuilder(first);
      builder.append(second);
      return builder.toString();
   }
}
