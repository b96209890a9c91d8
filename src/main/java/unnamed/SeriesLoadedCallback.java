package unnamed;

import ch.admin.meteoswiss.shared.graphs.MeasurementGraphData;

/**
 * Hands the loaded pollen series to the station's graph renderer and draws the selected graph; only
 * the first load scrolls it to the newest values.
 */
public final class SeriesLoadedCallback implements RequestCallbacks.ViewBinder<MeasurementGraphData, CachedFileLoader<MeasurementGraphData>> {
    public final PollenStationFragment fragment;

    public SeriesLoadedCallback(PollenStationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(MeasurementGraphData data, CachedFileLoader<MeasurementGraphData> loader) {
        fragment.graphRenderer.setData(data);
        boolean scrollToEnd = !fragment.getGraphVisible();
        fragment.setGraphVisible(true);
        fragment.updateGraph(fragment.getTimeMode(), scrollToEnd);
    }
}
