package unnamed;

/** Shows the time left for the special bounty in the label opposite the score; an empty text hides it. */
public final class SpecialBountyTimeRunnable implements Runnable {
    public final MontiColaCallback presenter;
    public final String timeToShow;

    public SpecialBountyTimeRunnable(MontiColaCallback presenter, String timeToShow) {
        this.presenter = presenter;
        this.timeToShow = timeToShow;
    }

    @Override
    public void run() {
        if (presenter.host.highscoreView != null) {
            presenter.host.highscoreView.setText(timeToShow);
        }
    }
}
