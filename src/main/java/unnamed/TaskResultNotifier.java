/*
 * Delivers a task's exception to its owner's error callback on whatever thread runs it.
 */
package unnamed;

public final class TaskResultNotifier implements Runnable {
   public final TaskOwner owner;
   public final CancellationCause task;

   public TaskResultNotifier(TaskOwner owner, CancellationCause task) {
      this.owner = owner;
      this.task = task;
   }

   @Override
   public final void run() {
      TaskOwner owner = this.owner;
      // The owner's lock is held during delivery, so the callback is serialized with other code
      // that uses the same lock.
      synchronized (owner.lock) {
         Exception exception = this.task.getException();
         // The exception is checked for null before it is passed on.
         NullGuard.check(exception);
         owner.errorCallback.onError(exception);
      }
   }

}
