/*
 * Tracks pending results and completion sources in synchronized weak maps, each key paired with a
 * Boolean flag, so entries drop out once their keys are otherwise unreachable. failAll copies both
 * maps under their locks, then, outside the locks, passes the status to each pending result and
 * fails each completion source with a StatusException. When z3 is false, only entries flagged true
 * are affected.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultRegistry {
    public final Map pendingResults = Collections.synchronizedMap(new WeakHashMap());
    public final Map pendingTasks = Collections.synchronizedMap(new WeakHashMap());

    /**
     * Copying under the lock is needed because a synchronized map's iterators are not locked; the
     * copies then let callbacks change the maps safely.
     */
    public final void failAll(boolean z3, Status status) {
        HashMap hashMap;
        synchronized (this.pendingResults) {
            hashMap = new HashMap(this.pendingResults);
        }
        HashMap hashMap2;
        synchronized (this.pendingTasks) {
            hashMap2 = new HashMap(this.pendingTasks);
        }
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            if (z3 || ((Boolean) entry.getValue()).booleanValue()) {
                ((BasePendingResult) entry.getKey()).b(status);
            }
        }
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap2.entrySet()) {
            if (z3 || ((Boolean) entry2.getValue()).booleanValue()) {
                ((CompletionSource) entry2.getKey()).fail(new StatusException(status));
            }
        }
    }
}
