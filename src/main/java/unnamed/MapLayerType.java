package unnamed;

/**
 * Data layers drawn over the v3 base map from a GeoJSON document. Each names its style folder
 * under assets/map/styles and whether it follows the dark theme.
 */
public enum MapLayerType {
    FORECAST("forecast", true),
    MEASUREMENTS("measurements", true),
    POLLEN_MEASUREMENTS("pollen-measurements", true),
    WARNUNGEN("warnungen", true),
    WARNUNGEN_AIRPORT_LAKES("warnungen-airport-lakes", true);

    public final String name;
    public final boolean darkMode;

    MapLayerType(String name, boolean darkMode) {
        this.name = name;
        this.darkMode = darkMode;
    }
}
