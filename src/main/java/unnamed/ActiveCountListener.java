/*
 * Tracks live instances in the owner's shared activeCount: start adds one and dispose subtracts
 * one, so the calls must be paired.
 */
package unnamed;

public final class ActiveCountListener implements Lifecycle {
    public final WarningsCounter owner;

    public ActiveCountListener(WarningsCounter owner) {
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        owner.activeCount--;
    }

    @Override
    public final void start() {
        owner.activeCount++;
    }
}
