/*
 * A Runnable that writes the given points text into the host's score view, prefixed with "Score:
 * ".
 */
package unnamed;

/** Shows the game's current points in the score label. */
public final class PointsRunnable implements Runnable {
    public final MontiColaCallback presenter;
    public final String points;

    public PointsRunnable(MontiColaCallback presenter, String points) {
        this.presenter = presenter;
        this.points = points;
    }

    @Override
    public void run() {
        // Without a score view the update is skipped rather than failing.
        if (presenter.host.scoreView != null) {
            presenter.host.scoreView.setText("Score: " + points);
        }
    }
}
