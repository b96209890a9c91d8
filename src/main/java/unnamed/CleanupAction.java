/*
 * Adapts a ResourceOwner to Dismissible2, so that dismissing this action calls release on that
 * owner.
 */
package unnamed;

public final class CleanupAction implements Dismissible2 {
    public final ResourceOwner owner;
    @Override
    public final void dismiss() {
        owner.release();
    }

    public CleanupAction(ResourceOwner owner) {
        this.owner = owner;
    }
}
