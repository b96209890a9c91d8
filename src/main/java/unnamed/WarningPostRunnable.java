package unnamed;

import ch.admin.meteoswiss.v3.home.model.WarningOverviewDto;

/** On the main thread: binds a prepared card while the overview still shows its view. */
public final class WarningPostRunnable implements Runnable {
    public final DangersOverviewFragment host;
    public final WarningOverviewDto warningOverview;
    public final DangerCard card;

    public WarningPostRunnable(DangersOverviewFragment host, WarningOverviewDto warningOverview, DangerCard card) {
        this.host = host;
        this.warningOverview = warningOverview;
        this.card = card;
    }

    @Override
    public void run() {
        if (host.getView() != null) {
            card.bind(warningOverview);
        }
    }
}
