package unnamed;

/**
 * Background map styles of the v3 map. Each names its style folder under assets/map/styles, the
 * camera's zoom limits (scale denominators: minZoom is the farthest out, maxZoom the closest in),
 * whether the favourites are labelled on it and whether it follows the dark theme.
 */
public enum MapSettings {
    BASIC("basic", 5_000_000.0, 2_000.0, true, true, true),
    BASIC_LESS_ZOOM("basic", 5_000_000.0, 200_000.0, true, true, true),
    ALPS("alps", 5_000_000.0, 50_000.0, false, true, true),
    ALPS_FORCED_LIGHT("alps", 5_000_000.0, 50_000.0, false, true, false);

    public final String name;
    public final double minZoom;
    public final double maxZoom;
    public final boolean showFavorites;
    public final boolean enabled;
    public final boolean darkMode;

    MapSettings(String name, double minZoom, double maxZoom, boolean showFavorites, boolean enabled, boolean darkMode) {
        this.name = name;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.showFavorites = showFavorites;
        this.enabled = enabled;
        this.darkMode = darkMode;
    }
}
