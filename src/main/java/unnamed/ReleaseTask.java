/*
 * Makes releasing mean a refresh: release calls refresh on the owning LazyRefreshTrigger.
 */
package unnamed;

public final class ReleaseTask implements Releasable {
    public final LazyRefreshTrigger owner;

    public ReleaseTask(LazyRefreshTrigger owner) {
        this.owner = owner;
    }

    @Override
    public final void release() {
        this.owner.refresh();
    }
}
