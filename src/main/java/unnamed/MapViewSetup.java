package unnamed;

import ch.admin.meteoswiss.view.map.LegacyMapView;

public final class MapViewSetup {

    /** Lets the user move and zoom the shared legacy map, or not. */
    public static void configure(LegacyMapView mapView, boolean touchable) {
        mapView.setMapTouchable(touchable);
    }
}
