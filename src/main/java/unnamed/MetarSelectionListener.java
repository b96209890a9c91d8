package unnamed;

/** A screen that opens the METAR of a station chosen on the map. */
public interface MetarSelectionListener {
    void onMetarSelected(String title, String description);
}
