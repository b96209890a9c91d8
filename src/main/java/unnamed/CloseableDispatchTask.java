/*
 * Runnable whose run executes the Task stored as its map entry's key; the entry's value is never
 * read.
 */
package unnamed;

import java.util.Map;

public final class CloseableDispatchTask implements Runnable {
   public final Map.Entry entry;

   public CloseableDispatchTask(Map.Entry entry, TaskDispatcher dispatcher) {
      this.entry = entry;
   }


   @Override
   public final void run() {
      ((Task) this.entry.getKey()).execute();
   }


}
