package unnamed;

import ch.admin.meteoswiss.flugwetter.FlugwetterAirportFragment;

/** The airport warning panel's dismiss callback: kind 1 clears the selected airport on the map. */
public final class a5 implements Runnable {
    public final int kind;
    public final FlugwetterAirportFragment fragment;

    public a5(int kind, FlugwetterAirportFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (kind == 1 && fragment.overlayHandler != null) {
            fragment.overlayHandler.resetSelectedRegion();
        }
    }
}
