package unnamed;

import ch.admin.meteoswiss.view.map.LegacyMapView;

public final class MapViewDecorator {

    /** Draws the shared legacy map at full frame rate again after a screen that throttled it. */
    public static void decorate(LegacyMapView mapView) {
        mapView.setMonticola(false);
    }
}
