/*
 * Declares a single cancellation hook and holds a shared default cancellation instance.
 */
package unnamed;

public interface Cancellable2 {
   void cancel();

   public static final class Defaults {
      public static final DefaultCancellation DEFAULT = new DefaultCancellation();
   }
}
