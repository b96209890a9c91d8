/*
 * Shows a map limited to Swiss bounds with a METAR overlay of the stations. setupRenderer clears
 * existing overlays, adds the METAR overlay and keeps its handler. onShow triggers loadData, and
 * onDataReady passes the loaded overview into that handler. Tapping a station reaches
 * onMetarSelected through the overlay callback chain, which posts the opening of the detail view.
 */
package ch.admin.meteoswiss.flugwetter;

import ch.admin.meteoswiss.InfoTabFragment;
import ch.admin.meteoswiss.LegacyMapControllerFragment;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.net.model.MetarHomeScreen;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.MetarOverlayHandler;

import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;
import unnamed.MainThreadRunner;
import unnamed.MetadataDatabaseProvider;
import unnamed.MapPositionStore;
import unnamed.MetarDetailOpener;
import unnamed.MetarOverlayCallbackHandler;
import unnamed.MetarSelectionForwarder;
import unnamed.MetarSelectionListener;
import unnamed.ProtocolRepository;
import unnamed.ToolbarHolder;
import unnamed.UrlRequest;

/**
 * Shows a map of Switzerland with the METAR overview of the stations.
 */
public class FlugwetterMetarFragment extends LegacyMapControllerFragment implements MetarSelectionListener {

	/**
	 * Created in setupRenderer. onDataReady writes into it and relies on the renderer having been
	 * set up first.
	 */
	public MetarOverlayHandler overlayHandler;

	public FlugwetterMetarFragment() {

	}

	@Override
	public final int onGetFragmentLayout() {
		return R.layout.flugwetter_metar_fragment;
	}

	@Override
	public final void onSetupViews() {
		ToolbarHolder toolbarHolder = MapControllerHelper.createToolbarHolder(this);
		toolbarHolder.setTitle(R.string.flugwetter_title);
		toolbarHolder.setSubtitle(R.string.flugwetter_metar_fragment_title);

		InfoTabFragment.showInfoTab(this, "MetarTafMap");
	}


	@Override
	public final void onShow() {
		loadData();

		// An entry with the screen title and the data-origin text is recorded each time the screen
		// is shown.
		ProtocolRepository.addEntry(
			getContext(), getString(R.string.flugwetter_metar_fragment_title),  getString(R.string.legal_data_origin));
	}


	@Override
	public final CachedFileLoader2 createRequest() {
		// The fixed overview resource is mapped to MetarHomeScreen, which onDataReady casts the
		// delivered data back to.
		return new CachedFileLoader<>(new UrlRequest("https://app-prod-static.aviation-weather.example/v1/metartaf/metar_overview.json"), MetarHomeScreen.class);
	}

	@Override
	public final void onDataReady(Object data) {
		MetarHomeScreen metarHomeScreen = (MetarHomeScreen) data;
		overlayHandler.setData(metarHomeScreen.getOverview());
	}

	@Override
	public final MapPositionStore.MapMode getMapMode() {
		return MapPositionStore.MapMode.MAP;
	}

	@Override
	public final void setupRenderer(MapViewRenderer renderer) {
		// Existing overlays are removed first, so running setup again does not stack a second
		// METAR overlay.
		MapOverlayFactory.removeAllOverlays(renderer);

		renderer.setBounds(BoundsType.SWITZERLAND);
		// Station selections travel from the overlay through MetarOverlayCallbackHandler and
		// MetarSelectionForwarder to onMetarSelected on this fragment.
		overlayHandler = MapOverlayFactory.addMetarOverlay(renderer, new MetarOverlayCallbackHandler(getContext(), new MetarSelectionForwarder(this)), false);
		overlayHandler.initLabels(MetadataDatabaseProvider.get(getContext()));
		renderer.setBoundsPaddingTop(0);
	}

	@Override
	public final void onMetarSelected(String title, String description) {
		// Opening the detail is posted through MainThreadRunner instead of running inside the
		// overlay callback.
		MainThreadRunner.post(new MetarDetailOpener(this, title, description));
	}
}
