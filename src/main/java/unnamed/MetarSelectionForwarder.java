package unnamed;

/** Hands a station clicked on the METAR map to the screen that shows its METAR. */
public final class MetarSelectionForwarder {
    public final MetarSelectionListener listener;

    public MetarSelectionForwarder(MetarSelectionListener listener) {
        this.listener = listener;
    }

    public final void onAirportClicked(String name, String airportId) {
        listener.onMetarSelected(name, airportId);
    }
}
