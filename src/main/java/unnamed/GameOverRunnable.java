package unnamed;

import androidx.appcompat.app.AlertDialog;

import ch.admin.meteoswiss.view.map.LegacyMapView;

/**
 * Ends a game: swipes stop, the toolbar shows the (maybe new) highscore, and a dialog titled
 * highscoreTitle starts the next game on the same map when it is closed.
 */
public final class GameOverRunnable implements Runnable {
    public final MontiColaCallback presenter;
    public final LegacyMapView mapView;
    public final String highscoreTitle;

    public GameOverRunnable(MontiColaCallback presenter, LegacyMapView mapView, String highscoreTitle) {
        this.presenter = presenter;
        this.mapView = mapView;
        this.highscoreTitle = highscoreTitle;
    }

    @Override
    public void run() {
        if (!presenter.host.isAdded()) {
            return;
        }
        presenter.host.touchDisabled = true;
        presenter.host.showHighscore();
        new AlertDialog.Builder(presenter.host.requireContext())
                .setTitle(highscoreTitle)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> {
                    presenter.host.touchDisabled = false;
                    if (presenter.host.isAdded()) {
                        presenter.host.attachLegacyMap(mapView);
                    }
                })
                .show();
    }
}
