/*
 * Draws an earthquake polygon layer on the single-danger map each time warning data arrives, after
 * the base class has handled the data. The layer reference is kept in a field so the next data
 * update can first remove the layer it drew before. The reference is cleared when the map
 * detaches.
 */
package ch.admin.meteoswiss.v3.dangers;

import android.content.Context;

import ch.admin.meteoswiss.shared.map.EarthquakeFactory;
import ch.admin.meteoswiss.shared.map.EarthquakePoint;
import ch.admin.meteoswiss.v3.home.model.WarningsDto;
import ch.admin.meteoswiss.v3.map.MeteoMapView;

import io.ralmetra.mapscore.shared.map.LayerInterface;
import io.ralmetra.mapscore.shared.map.layers.polygon.PolygonLayerInterface;

import java.util.ArrayList;

import unnamed.ContextUtils;

public class DangersMapEarthquakeFragment extends DangersMapSingleFragment {

    public PolygonLayerInterface earthquakeLayer;

    @Override
    public final void onDataReady(WarningsDto warningsDto) {
        super.onDataReady(warningsDto);
        Context context = getContext();
        if (context != null) {
            MeteoMapView view = this.mapView;
            PolygonLayerInterface earthquakeLayer = this.earthquakeLayer;
            // Removing the earlier layer first stops repeated data updates from stacking
            // earthquake layers on the map.
            if (earthquakeLayer != null) {
                LayerInterface li = earthquakeLayer.asLayerInterface();
                view.getClass();
                li.getClass();
                view.getMapInterface().removeLayer(li);
            }
            ArrayList<EarthquakePoint> points = warningsDto.getPoints();
            if (points != null) {
                // With a null or empty point list the earlier layer is still removed, but no new
                // layer takes its place.
                if (!points.isEmpty()) {
                    this.earthquakeLayer = EarthquakeFactory.earthquakeLayer(warningsDto.getPoints(), ContextUtils.isDarkTheme(context));
                    // The layer is inserted at index 3 of the map's layer stack instead of being
                    // appended on top.
                    view.requireMapInterface().insertLayerAt(
                            this.earthquakeLayer.asLayerInterface(),
                            3
                    );
                }
            }
        }
    }

    @Override
    public final void onMapDetached(MeteoMapView mapView) {
        super.onMapDetached(mapView);
        // With the reference cleared, the next onDataReady does not try to remove the old layer
        // from the map.
        earthquakeLayer = null;
    }
}
