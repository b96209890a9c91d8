/*
 * Runs commands on a wrapped executor service, wrapping each one so that an Exception thrown by
 * the task is logged and swallowed instead of escaping into the worker thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorWrapper implements Executor {
   public final Executor delegate;


   public ExecutorWrapper(ExecutorService delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void execute(Runnable command) {
      ExecutorWrapper.SafeRunnable runnable = new ExecutorWrapper.SafeRunnable(command);
      this.delegate.execute(runnable);
   }

   /**
    * Guards a single task; only Exception is caught, so an Error still propagates out of run.
    */
   public static final class SafeRunnable implements Runnable {
      public final Runnable task;

      public SafeRunnable(Runnable task) {
         this.task = task;
      }

      @Override
      public final void run() {
         try {
            this.task.run();
         } catch (Exception e) {
            // The failure ends here after logging, so the submitter never sees it.
            ExecutorLogger.log("Executor", "Background execution failure.", e);
         }

      }
   }
}
