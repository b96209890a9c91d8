package ch.admin.meteoswiss.flugwetter;

import android.content.Context;

import ch.admin.meteoswiss.InfoTabFragment;
import ch.admin.meteoswiss.LegacyMapControllerFragment;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.net.model.WebcamOverviewModel;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.WebcamOverlayHandler;

import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;
import unnamed.MapState;
import unnamed.ProtocolRepository;
import unnamed.ToolbarHolder;
import unnamed.UrlRequest;
import unnamed.ViewUtils;
import unnamed.WebcamLayer;
import unnamed.WebcamPreloadRunnable;

/**
 * Map screen of webcam stations within Swiss bounds. It receives WebcamLayer events as its
 * listener.
 */
public class FlugwetterWebcamsFragment extends LegacyMapControllerFragment implements WebcamLayer.Listener {
    public WebcamOverlayHandler webcamOverlay;
    public WebcamLayer webcamLayer;

    @Override
    public final int onGetFragmentLayout() {
        return R.layout.fragment_flugwetter_webcams;
    }

    @Override
    public final void onSetupViews() {
        ToolbarHolder holder = MapControllerHelper.createToolbarHolder(this);
        holder.setTitle(R.string.flugwetter);
        holder.setSubtitle(R.string.webcam);
        InfoTabFragment.showInfoTab(this, "CurrentWeatherWebcam");
        MapControllerHelper.attachMapView(this);
    }

    /**
     * Every show reloads the overview and logs one more view.
     */
    @Override
    public final void onShow() {
        loadData();
        ProtocolRepository.addEntry(getContext(), getString(R.string.webcam), getString(R.string.current_weather_webcam_title));
    }

    @Override
    public final CachedFileLoader2 createRequest() {
        // Each call builds a fresh cached loader whose JSON is parsed into WebcamOverviewModel.
        return new CachedFileLoader(new UrlRequest("https://app-static.example/v1/webcam_overview.json"),
                WebcamOverviewModel.class);
    }

    /**
     * Relies on setupRenderer having already created webcamLayer and webcamOverlay; until then
     * both fields are null.
     */
    @Override
    public final void onDataReady(Object data) {
        WebcamOverviewModel model = (WebcamOverviewModel) data;
        webcamLayer.setWebcams(model.getStations());
        webcamOverlay.dataReady();
    }

    @Override
    public final MapState.Mode getMapMode() {
        return MapState.Mode.MAP;
    }

    @Override
    public final void setupRenderer(MapViewRenderer renderer) {
        MapOverlayFactory.removeAllOverlays(renderer);
        renderer.setBounds(BoundsType.SWITZERLAND);
        ViewUtils.setVisible(mapView, true);

        // The layer is created first because the overlay is built from it.
        webcamLayer = new WebcamLayer(getResources(), this);
        webcamOverlay = MapOverlayFactory.addWebcamOverlay(renderer, webcamLayer, false);
        webcamOverlay.setVisible(true);

        Context context = getContext();
        // Preloading runs on its own thread so setupRenderer returns without waiting. getContext()
        // is null if the fragment is not attached.
        new Thread(new WebcamPreloadRunnable(this, context)).start();

        // With zero top and bottom padding, the bounds fit the full map height.
        renderer.setBoundsPaddingTop(0);
        renderer.setBoundsPaddingBottom(0);
    }
}
