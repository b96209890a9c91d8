/*
 * Shows airport data as an overlay on a map fixed to Swiss bounds. setupRenderer clears the old
 * overlays, creates overlayHandler and starts an AirportDataTask on a new thread. createRequest
 * loads FlughafenSeenData, and onDataReady hands it to overlayHandler. setupRenderer has to run
 * before onDataReady, because the handler is null until then.
 */
package ch.admin.meteoswiss.flugwetter;

import ch.admin.meteoswiss.LegacyDangersMapBaseFragment;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.FlughafenSeenData;
import ch.admin.meteoswiss.shared.map.FlughafenSeenOverlayHandler;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;

import unnamed.AirportDataTask;
import unnamed.AirportMapCallbacks;
import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;
import unnamed.StringFormatter;
import unnamed.UrlRequest;

/**
 * Shows the airports on the map.
 */
public class FlugwetterAirportFragment extends LegacyDangersMapBaseFragment {

    public static FlugwetterAirportFragment newInstance() {
        return new FlugwetterAirportFragment();
    }

    @Override
    public final int onGetFragmentLayout() {
        return 2131558472;
    }

    @Override
    public final void onSetupViews() {
    }

    @Override
    public final CachedFileLoader2 createRequest() {
        // The URL is built by StringFormatter from the context, a string resource, a fixed prefix
        // and a ".json" suffix.
        return new CachedFileLoader<>(new UrlRequest(StringFormatter.format(getContext(), 2131887200, new StringBuilder("https://static.forecast-service.example/v1/other_warnings_"), ".json")), FlughafenSeenData.class);
    }

    public FlughafenSeenOverlayHandler overlayHandler;

    @Override
    public final void onDataReady(Object data) {
        FlughafenSeenData dangersData = (FlughafenSeenData) data;
        overlayHandler.setData(dangersData);
    }

    @Override
    public final void setupRenderer(MapViewRenderer mapRenderer) {
        // Removing all overlays first keeps repeated setup calls from stacking overlays.
        MapOverlayFactory.removeAllOverlays(mapRenderer);
        mapRenderer.setBounds(BoundsType.SWITZERLAND);
        mapView.setEnabled(false);
        final boolean enableAnimation = false;
        AirportMapCallbacks callbacks = new AirportMapCallbacks(requireContext(), this);
        // The overlay is created with animation turned off and with callbacks that refer back to
        // this fragment.
        overlayHandler = MapOverlayFactory.addFlughafenSeenOverlay(mapRenderer, callbacks, enableAnimation);
        overlayHandler.selectCategory(true);

        // Each call to setupRenderer starts another thread.
        new Thread(new AirportDataTask(getContext(), this)).start();
        mapRenderer.setBoundsPaddingTop(getResources().getDimensionPixelOffset(2131166075));
        // Only the top padding comes from a dimension resource. The bottom padding is zero.
        mapRenderer.setBoundsPaddingBottom(0);
    }
}
