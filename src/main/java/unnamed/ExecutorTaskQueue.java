/*
 * Pairs an executor with a fresh, empty BidiHashMap for each instance; neither field is used here.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorTaskQueue {
   public final Executor value;
   public final BidiHashMap result;

   public ExecutorTaskQueue(ExecutorService executor) {
      super();
      this.value = executor;
      this.result = new BidiHashMap<>();
   }
}
