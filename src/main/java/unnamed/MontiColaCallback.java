package unnamed;

import ch.admin.meteoswiss.MontiColaFragment;
import ch.admin.meteoswiss.view.map.LegacyMapView;

/**
 * The MontiCola game's screen side: the fragment that shows the score labels and the map the game
 * runs on. The overlay's callbacks reach the screen through it.
 */
public final class MontiColaCallback {
    public final MontiColaFragment host;
    public final LegacyMapView mapView;

    public MontiColaCallback(MontiColaFragment host, LegacyMapView mapView) {
        this.host = host;
        this.mapView = mapView;
    }
}
