/*
 * Runnable that, when run, passes the source's value to each listener in iteration order.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ListenerNotifier implements Runnable {
   public final List listeners;
   public final ReceiverBase source;

   public ListenerNotifier(List listeners, ReceiverBase source) {
      this.listeners = listeners;
      this.source = source;
   }

   @Override
   public final void run() {
      // source.value is read again for every listener, so a listener that changes it affects the
      // listeners after it.
      Iterator iterator = this.listeners.iterator();

      while (iterator.hasNext()) {
         ((Listener) iterator.next()).onEvent(this.source.value);
      }

   }
}
