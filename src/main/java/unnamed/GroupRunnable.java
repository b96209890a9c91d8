/*
 * Defers a call to target.onIndex with the index captured at construction, so the call can be
 * handed to anything that runs a Runnable.
 */
package unnamed;

public final class GroupRunnable implements Runnable {
    public final GroupCallback target;
    public final int index;

    public GroupRunnable(GroupCallback target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        target.onIndex(this.index);
    }
}
