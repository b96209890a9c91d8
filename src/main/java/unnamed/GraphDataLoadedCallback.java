package unnamed;

import ch.admin.meteoswiss.shared.graphs.MeasurementGraphData;

/**
 * Hands the loaded station series to both graph renderers and draws the selected graphs; only the
 * first load scrolls them to the newest values.
 */
public final class GraphDataLoadedCallback implements RequestCallbacks.ViewBinder<MeasurementGraphData, CachedFileLoader<MeasurementGraphData>> {
    public final WeatherstationFragment fragment;
    public final int type;

    public GraphDataLoadedCallback(WeatherstationFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onResult(MeasurementGraphData data, CachedFileLoader<MeasurementGraphData> loader) {
        fragment.mainGraphRenderer.setData(data);
        fragment.secondaryGraphRenderer.setData(data);
        boolean scrollToEnd = !fragment.getSecondaryGraphEnabled();
        fragment.setSecondaryGraphEnabled(true);
        fragment.updateGraphs(fragment.getGraphTimeMode(), scrollToEnd);
    }
}
