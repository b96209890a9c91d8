/*
 * Shows the GAFOR overview on a map fixed to Swiss bounds, and puts its validity window in the
 * toolbar subtitle. onSetupViews builds the header and opens the info tab. createRequest loads a
 * GaforHomeScreen from JSON, and onDataReady uses its timestamp to format the subtitle and then
 * starts a GaforDataTask. setupRenderer creates overlayHandler, and the GaforMapCallbacks report
 * back to this fragment through its Listener interface. onDataReady depends on onSetupViews having
 * run first, since it writes to header.
 */
package ch.admin.meteoswiss.flugwetter;

import ch.admin.meteoswiss.InfoTabFragment;
import ch.admin.meteoswiss.LegacyMapControllerFragment;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.net.model.GaforHomeScreen;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.GaforOverlayHandler;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;

import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;
import unnamed.DateFormatter;
import unnamed.GaforDataTask;
import unnamed.GaforMapCallbacks;
import unnamed.MapPositionStore;
import unnamed.ToolbarHolder;
import unnamed.UrlRequest;

/**
 * Fragment for the GAFOR section. It requests the overview from the backend and displays it on the map.
 */
public class FlugwetterGaforFragment extends LegacyMapControllerFragment implements GaforMapCallbacks.Listener {
    public GaforOverlayHandler overlayHandler;
    public ToolbarHolder header;
    /**
     * Null until the first call to onDataReady.
     */
    public GaforHomeScreen homeScreen;

    @Override
    public final int onGetFragmentLayout() {
        return 2131558474;
    }

    @Override
    public final void onSetupViews() {
        header = MapControllerHelper.createToolbarHolder(this);
        header.setTitle(2131886659);
        header.setSubtitle(2131886642);
        // "GaforMap" is the key passed to showInfoTab for this screen.
        InfoTabFragment.showInfoTab(this, "GaforMap");
    }

    @Override
    public final CachedFileLoader2 createRequest() {
        return new CachedFileLoader<>(new UrlRequest("https://static.forecast-service.example/v1/gafor/gafor_overview.json"), GaforHomeScreen.class);
    }

    @Override
    public final void onDataReady(Object data) {
        homeScreen = (GaforHomeScreen) data;
        // Builds a string that starts with ", ", then the date, then a window from the timestamp
        // to six hours later. 21600000 ms is 6 × 3600 × 1000, so a start at 06:00 UTC ends at
        // 12:00 UTC.
        StringBuilder builder = new StringBuilder()
                .append(", ")
                .append(DateFormatter.formatDateToDDMMDot(homeScreen.getTimestamp()))
                .append(", ")
                .append(DateFormatter.formatTimeUTC(homeScreen.getTimestamp()))
                .append(" – ")
                .append(DateFormatter.formatTimeUTC(homeScreen.getTimestamp() + 21600000L)) // +6 hours
                .append(" UTC");
        header.setSubtitleDynamic(builder.toString());
        // Starts a new thread on every data delivery, after homeScreen has been stored.
        new Thread(new GaforDataTask(this)).start();
    }

    @Override
    public final MapPositionStore.MapMode getMapMode() {
        return MapPositionStore.MapMode.MAP;
    }

    @Override
    public final void setupRenderer(MapViewRenderer mapRenderer) {
        MapOverlayFactory.removeAllOverlays(mapRenderer);
        mapRenderer.setBounds(BoundsType.SWITZERLAND);
        // Removing overlays first and fixing the bounds gives a fresh, static map on each setup.
        mapView.setEnabled(false);
        // The map is attached while the view is created, before getView() holds it.
        overlayHandler = MapOverlayFactory.addGaforOverlay(mapRenderer, new GaforMapCallbacks(requireContext(), this));
        // Only the top padding is set here, to zero. The bottom padding is left as it is.
        mapRenderer.setBoundsPaddingTop(0);
    }
}
