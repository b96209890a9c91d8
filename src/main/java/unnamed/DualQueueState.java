/*
 * Holds a mutable list of pending tasks and one of completed tasks, plus an active flag that
 * starts true.
 */
package unnamed;

import java.util.ArrayList;

public final class DualQueueState {
    public final ArrayList pendingTasks= new ArrayList();
    public final ArrayList completedTasks=new ArrayList();
    public boolean active = true;
}
