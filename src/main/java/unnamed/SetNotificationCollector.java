/*
 * A function that merges a notified set into a notifier's pending-changes slot using a lock-free
 * compare-and-set loop. When the notifier reports that it needs dispatch, it then schedules a
 * dispatch. The slot holds null, a single Set, or a List of Sets, and moves to the next shape as
 * more sets arrive.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetNotificationCollector implements Function2 {
    public final Notifier this$0;

    public SetNotificationCollector(final Notifier this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Set set = (Set) obj;
        Notification notification = (Notification) obj2;
        Notifier notifier = this.this$0;
        AtomicReference<Object> pendingChanges = notifier.pendingChanges;
        while (true) {
            Object current = pendingChanges.get();
            Collection collection;
            // Null becomes the set itself, a single Set becomes a two-element list, and an
            // existing list gets the new set appended.
            if (current == null) {
                collection = (Collection) set;
            } else if (current instanceof Set) {
                collection = CollectionBuilders.listOfAll(new Set[]{(Set) current, set});
            } else {
                // Any other content in the slot is treated as an error.
                if (!(current instanceof List)) {
                    ComposeErrors.runtimeError("Unexpected notification");
                    Unreachable.fail();
                    return null;
                }
                collection = CollectionExtensions.plus((Collection) current, CollectionBuilders.singletonListOf(set));
            }
            // retry while another thread has not replaced the pending value
            do {
                // When the swap fails, the slot changed, so the outer loop rebuilds the merged
                // value from the new content.
                if (pendingChanges.compareAndSet(current, collection)) {
                    if (notifier.needsDispatch()) {
                        // A dispatch is scheduled only after this swap succeeds.
                        notifier.scheduler.schedule(new DeferredAction(2, notifier));
                    }
                    return Unit.INSTANCE;
                }
            } while (pendingChanges.get() == current);
        }
    }
}
