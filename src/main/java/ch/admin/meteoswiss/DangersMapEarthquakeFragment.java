/*
 * Earthquake danger map: adds an earthquake overlay once the map is ready, then feeds it the
 * earthquakes from each warnings load after the base handling has run.
 */
package ch.admin.meteoswiss;

import ch.admin.meteoswiss.net.model.Warnings;
import ch.admin.meteoswiss.shared.map.EarthquakeOverlayHandler;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;

import java.util.ArrayList;

public class DangersMapEarthquakeFragment extends DangersMapSingleFragment {

    public EarthquakeOverlayHandler earthquakeOverlay;

    public static DangersMapEarthquakeFragment newInstance3(String analytics, ArrayList<Integer> warnIds) {
        DangersMapEarthquakeFragment fragment = new DangersMapEarthquakeFragment();
        return DangersMapRegionsBaseFragment.withArguments(fragment, analytics, warnIds);
    }

    @Override
    public void onMapReady(MapViewRenderer mapViewRenderer) {
        super.onMapReady(mapViewRenderer);

        // Must run before onDataLoaded, which uses earthquakeOverlay without a null check.
        earthquakeOverlay = MapOverlayFactory.addEarthquakeOverlay(mapViewRenderer);
    }

    @Override
    public void onDataLoaded(Warnings warnings) {

        super.onDataLoaded(warnings);

        // setup earthquake map
        earthquakeOverlay.setData(warnings.getEarthquakes());
    }
}
