/*
 * Provides a single invoke hook with two variants: a shared instance that does nothing, and one
 * that finishes a pending operation and then raises a connection error.
 */
package unnamed;

public abstract class Action {
   public abstract void invoke();

   public static final class NoOpAction extends Action {
      public static final NoOpAction INSTANCE = new NoOpAction();

      @Override
      public final void invoke() {
      }
   }

   public static final class ThrowingAction extends Action {
      public final PendingOperation delegate;

      public ThrowingAction(PendingOperation delegate) {
         this.delegate = delegate;
      }

      // Finishes the pending operation, then always fails
      @Override
      public final void invoke() {
         try {
            // If finish throws, that exception is rethrown in place of the connection error.
            this.delegate.finish();
            throw new ConnectionException();
         } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
         }
      }

      /**
       * The unchecked cast to T lets any Throwable, checked or not, escape without a throws
       * clause. The RuntimeException return type only lets callers write throw.
       */
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
