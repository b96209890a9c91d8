/*
 * Callable run against the runner's WorkDatabase: it looks up the subscribers for one work spec
 * id, appends them to the list given at construction, and returns what t().r yields for the same
 * id.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DependentWorkCollector implements Callable {

    public final ArrayList tags;
    public final WorkRunner owner;
    public final String workSpecId;

    public DependentWorkCollector(WorkRunner runner, ArrayList arrayList, String str) {
        this.owner = runner;
        this.tags = arrayList;
        this.workSpecId = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        WorkDatabase workDatabase = this.owner.workDatabase;
        TopicRegistry registry = workDatabase.u();
        String workSpecId = this.workSpecId;
        ArrayList subscribers = registry.getSubscribers(workSpecId);
        // Mutates the caller's list in place, so whoever holds it sees the subscribers once call
        // returns; duplicates are not filtered.
        this.tags.addAll(subscribers);
        return workDatabase.t().r(workSpecId);
    }
}
