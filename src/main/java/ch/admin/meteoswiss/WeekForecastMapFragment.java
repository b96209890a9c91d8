/*
 * Shows a day-by-day forecast as a vector layer on a map, with a tab bar of up to eight days. The
 * downloaded GeoJSON text becomes a new LocalDataProvider for the layer and is also parsed for
 * metadata whose start day and maximum day offset rebuild the tabs. Selecting a tab sets the
 * toolbar date and writes the zero-based day offset and plz values from the view model into the
 * layer's global state. onMapAttached stores mapView2 and onMapDetached clears it; onResult adds
 * the layer through that reference.
 */
package ch.admin.meteoswiss;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.ViewModelProvider;

import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import ch.admin.meteoswiss.v3.map.LocalDataProvider;
import ch.admin.meteoswiss.v3.map.MapBounds;
import ch.admin.meteoswiss.v3.map.MeteoMapView;
import ch.admin.meteoswiss.v3.weekforecast.model.ForecastGeoJsonMetadataModel;
import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicJsonAdapter;

import io.ralmetra.gps.shared.gps.GpsMode;
import io.ralmetra.mapscore.shared.map.MapCameraInterface;
import io.ralmetra.mapscore.shared.map.MapInterface;
import io.ralmetra.mapscore.shared.map.coordinates.Coord;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.FeatureInfoValueFactory;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerInterface;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerSelectionCallbackInterface;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfo;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfoValue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.stream.Collectors;

import unnamed.ArrayListSupplier;
import unnamed.CachedFileLoader2;
import unnamed.DeviceUtils;
import unnamed.FavoritePlzMapper;
import unnamed.FeatureSelectRunnable;
import unnamed.ForecastDateFormatter;
import unnamed.ForecastLocations;
import unnamed.ForecastLoadedObserver;
import unnamed.ForecastViewModel;
import unnamed.MapLayerType;
import unnamed.ListProvider;
import unnamed.MainThreadRunner;
import unnamed.MapSettings;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;
import kotlin.io.FilesKt;
import unnamed.CommonJsonAdapters;
import unnamed.NonNullPlzFilter;
import unnamed.ScreenRoute;
import unnamed.TabBuilder;
import unnamed.ToolbarHolder;
import unnamed.UrlRequest;

public class WeekForecastMapFragment extends MapControllerFragment implements SlidingTabbar.OnTabSelectedListener {

    public SlidingTabbar tabbar;
    public MeteoMapView mapView2;
    public ForecastViewModel forecastViewModel;
    /**
     * Tab id, 1-based; stored by onTabSelected even when the fragment has no context.
     */
    public int selectedTab = 1;
    /**
     * Date for each tab at index tab - 1. onSetupViews fills it with placeholder dates, and every
     * result replaces it with the dates from the metadata.
     */
    public ArrayList<LocalDate> forecastDates = null;

    /**
     * The current forecast layer and the data source it was built from; onResult replaces them
     * together.
     */
    public Tiled2dMapVectorLayerInterface forecastLayer = null;
    public LocalDataProvider forecastLayerSource = null;

    @Override
    public final CachedFileLoader2<Void> createRequest() {
        // The loader is untyped (Void), so no model is parsed here; onResult reads the raw text
        // back from the loader's file.
        return new CachedFileLoader2<>(new UrlRequest("https://static.weather-service.example/v1/forecast.geojson"));
    }

    @Override
    public final void onDataReady(Object data) {
        // The loaded data is handled in onResult
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the map view reference together with the fragment's view.
        mapView2 = null;
    }

    @Override
    public final void onTabSelected(int tab) {
        final ToolbarHolder toolbarHolder = MapControllerHelper.createToolbarHolder(this);

        // Stored before the context check, so the selection is kept even when the fragment has no
        // context.
        this.selectedTab = tab;

        if (getContext() == null) {
            return;
        }

        // Tabs are 1-based while forecastDates and the layer's dayOffset are 0-based, so tab 3
        // means index 2.
        int idx = tab - 1;
        if (forecastDates != null) {
            toolbarHolder.toolbar.setSubTitleDynamic(ForecastDateFormatter.format(forecastDates.get(idx)));
        } else {
            toolbarHolder.setTitle(ForecastDateFormatter.format(LocalDate.now()));
        }
        // The view model's current value may be null; updateGlobalFeatureState then passes an
        // empty plz list.
        updateGlobalFeatureState(idx, this.forecastViewModel.getForecasts().getValue());
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState == null) {
            Bundle arguments = getArguments();
            int selectedIndex = 0;
            if (arguments != null) {
                // Matches the argument against each tab date's day of month, e.g. 14 picks the
                // first tab dated on the 14th; no match keeps the first tab. This loop reads
                // forecastDates, so onSetupViews must have filled it.
                int selectedDay = arguments.getInt("ARG_SELECTED_DAY_INDEX");
                for (int i = 0; i < forecastDates.size(); i++) {
                    if (forecastDates.get(i).getDayOfMonth() == selectedDay) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            tabbar.selectTab(selectedIndex + 1);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment through ViewModelProvider(this), so the view model survives
        // recreation of the fragment's view.
        this.forecastViewModel = new ViewModelProvider(this).get(ForecastViewModel.class);
    }

    @Override
    public final int onGetFragmentLayout() {
        return DeviceUtils.isTablet(getContext()) ? R.layout.fragment_weekforecast_map_tablet : R.layout.fragment_weekforecast_map;
    }

    @Override
    public final void onSetupViews() {
        tabbar = (SlidingTabbar) findViewById(R.id.forecast_tabbar);

        tabbar.removeAllViews();

        // Placeholder tabs for today and the next seven days, used until a result rebuilds them
        // from the metadata's start day.
        forecastDates = new ArrayList<>();
        LocalDate date = LocalDate.now();
        for (long i = 0; i < 8; i++) {
            TabBuilder tab = new TabBuilder(tabbar, ((int) i) + 1);
            tab.title = ForecastDateFormatter.weekdayLabel(date, requireContext());
            tab.add();
            forecastDates.add(date);

            date = date.plusDays(1);
        }
        tabbar.setOnTabSelectedListener(this);

        // Observed with the view lifecycle owner, so the observer stops with the view and is
        // registered again on the next setup.
        this.forecastViewModel.getForecasts().observe(this.getViewLifecycleOwner(), new ForecastLoadedObserver(this));

        MapControllerHelper.attachMapController(this);
    }

    @Override
    public final void onResult(Object overview, Object data) {
        // Both untyped overrides forward to the typed onResult below, which the casts select.
        onResult((Void) overview, (ListProvider) data);
    }

    @Override
    public final void onResult(Object overview, ListProvider data) {
        onResult((Void) overview, data);
    }

    public final void onResult(Void overview, ListProvider<Void> data) {
        super.onResult(overview, data);
        Context context = getContext();
        if(context == null) return;

        // The loader's file holds the downloaded GeoJSON, read as UTF-8. It is used twice below:
        // as the layer's data and for the metadata parse.
        String json = new String(FilesKt.readBytes(((CachedFileLoader2) data).file), StandardCharsets.UTF_8);

        LocalDataProvider newLayerSource = new LocalDataProvider(
                context,
                androidx.lifecycle.LifecycleKt.getCoroutineScope(getLifecycle()),
                MapLayerType.FORECAST,
                ScreenRoute.MAP_VIEW,
                json
        );

        // newLayerSource was just created, so it never equals the stored source, and the layer is
        // replaced on every result.
        if(forecastLayer == null || forecastLayerSource != newLayerSource) {
            // The old layer is removed only while the map interface exists.
            if (forecastLayer != null && mapView2.getMapInterface() != null) {
                mapView2.getMapInterface().removeLayer(forecastLayer.asLayerInterface());
            }
            // Needs mapView2, which onMapAttached sets and onMapDetached and onDestroyView clear;
            // the layer is added at index 2 under the name forecast-layer.
            forecastLayer = mapView2.addVectorLayer(
                    2,
                    "forecast-layer",
                    newLayerSource,
                    null,
                    null
            );
            // A tap is taken (true) only for features with both a plz and a name; background taps
            // and multi-selections return false.
            forecastLayer.setSelectionDelegate(new Tiled2dMapVectorLayerSelectionCallbackInterface() {
                @Override
                public final boolean didClickBackgroundConfirmed(Coord coord) {
                    return false;
                }

                @Override
                public final boolean didSelectFeature(VectorLayerFeatureInfo featureInfo, String layerName, Coord coord) {
                    HashMap<String, VectorLayerFeatureInfoValue> properties = featureInfo.getProperties();

                    Integer plz = null;
                    String name = null;
                    if (properties.containsKey("plz") && properties.containsKey("name")) {
                        VectorLayerFeatureInfoValue plzValue = properties.get("plz");
                        // plz comes from the integer value of the property; when intVal is missing
                        // it stays null, and the tap is not handled.
                        plz = plzValue != null && plzValue.getIntVal() != null ? Integer.valueOf(plzValue.getIntVal().intValue()) : null;

                        VectorLayerFeatureInfoValue nameValue = properties.get("name");
                        name = nameValue != null ? nameValue.getStringVal() : null;
                    }

                    if (plz == null || name == null) {
                        return false;
                    }

                    // The selection is handled by a FeatureSelectRunnable posted through
                    // MainThreadRunner.
                    MainThreadRunner.post(new FeatureSelectRunnable(WeekForecastMapFragment.this, plz, name));
                    return true;
                }

                @Override
                public final boolean didMultiSelectLayerFeatures(ArrayList<VectorLayerFeatureInfo> arrayList, String s, Coord coord) {
                    return false;
                }
            });

            forecastLayerSource = newLayerSource;
        }

        // The selected tab is read before the tabs are cleared and is then clamped to the new tab
        // count.
        int selectedTab = this.tabbar.getSelectedTab();
        tabbar.removeAllViews();

        forecastDates = new ArrayList<>();
        ForecastGeoJsonMetadataModel model = null;

        try {
            // Parses the same GeoJSON text into the metadata model with Moshi, using the shared
            // adapter factory and the polymorphic one. On an IOException the error is logged and
            // model stays null, so the tab bar and forecastDates stay empty.
            model = (ForecastGeoJsonMetadataModel) new Moshi.Builder()
                    .add(CommonJsonAdapters.INSTANCE.getFactory())
                    .add(UbiquitousPolymorphicJsonAdapter.Factory)
                    .build()
                    .adapter(ForecastGeoJsonMetadataModel.class, Util.NO_ANNOTATIONS, null)
                    .fromJson(json);
        } catch (IOException e) {
            Log.e(WeekForecastMapFragment.class.getCanonicalName(), e.getMessage(), e);
        }

        if(model != null) {
            // maxDaysOffset counts from the start day, so offset 5 gives 6 tabs; never more than
            // 8.
            final int childCount = Math.min(model.getProperties().getMaxDaysOffset() + 1, 8);
            LocalDate date = LocalDate.now();

            try {
                // The start day must be an ISO date; if it cannot be parsed, the tabs count from
                // today.
                date = LocalDate.parse(model.getProperties().getStartDay());
            } catch (DateTimeParseException e) {
                // ignore
            }

            for (int i = 0; i < childCount; i++) {
                LocalDate currentDate = date.plusDays(i);
                forecastDates.add(currentDate);

                TabBuilder tab = new TabBuilder(tabbar, i + 1);
                tab.title = ForecastDateFormatter.weekdayLabel(currentDate, getContext());
                tab.add();
            }

            // Clamps the old selection to 1..childCount: a previous tab 8 with 6 new tabs becomes
            // 6, and 0 becomes 1.
            if (selectedTab <= 1) {
                selectedTab = 1;
            } else if (childCount <= selectedTab) {
                selectedTab = childCount;
            }
            tabbar.selectTab(selectedTab);
        }
    }
    @Override
    public final void onMapAttached(MeteoMapView mapView) {
        MapInterface map = mapView.getMapInterface();
        // Nothing is configured, and mapView2 is not stored, while the view has no map interface.
        if(map == null) return;

        mapView.applyMapSettings(MapSettings.BASIC_LESS_ZOOM, ScreenRoute.MAP_VIEW);
        mapView.removeOtherLayers();
        mapView2 = mapView;

        mapView.addGpsLayer();
        mapView.getGpsLayer().setMode(GpsMode.STANDARD);

        ToolbarHolder holder = MapControllerHelper.createToolbarHolder(this);
        // Camera padding keeps the Switzerland bounds clear of the toolbar inset and bottom bar,
        // plus 40 dp on each side; at density 2, pad is 80 px, so top padding is inset + 80.
        int topOffset = holder.getTopInset();
        int bottomPadding = getResources().getDimensionPixelOffset(R.dimen.bottom_bar_height);
        float pad = 40.0f * getResources().getDisplayMetrics().density;
        float topMargin = topOffset + pad;
        MapCameraInterface mapCamera = map.getCamera();
        mapCamera.setBounds(MapBounds.create(BoundsType.BBOX_SWITZERLAND));
        mapCamera.setPaddingTop(topMargin);
        mapCamera.setPaddingBottom(bottomPadding + pad);
        mapCamera.setPaddingLeft(pad);
        mapCamera.setPaddingRight(pad);
    }

    @Override
    public final void onMapDetached(MeteoMapView mapView) {
        // Detaches the selection delegate, so taps on the old layer no longer reach this fragment.
        if(forecastLayer != null) {
            forecastLayer.setSelectionDelegate(null);
        }

        mapView.removeOtherLayers();
        mapView2 = null;
    }

    /**
     * Writes the given 0-based day offset and the forecasts' plz values, mapped to floats by
     * FavoritePlzMapper and filtered by NonNullPlzFilter, into the layer's global state. It does
     * nothing while there is no layer.
     */
    public final void updateGlobalFeatureState(int dayOffset, ForecastLocations forecastLocations) {
        if(forecastLayer != null) {
            HashMap<String, VectorLayerFeatureInfoValue> featurestate = new HashMap<>();
            featurestate.put("dayOffset", FeatureInfoValueFactory.createInt(dayOffset));

            // Null forecasts give an empty list, so the layer receives no plz values.
            ArrayList<Float> filterPlzs = forecastLocations != null ? forecastLocations.plzs.stream()
                    .map(new FavoritePlzMapper())
                    .filter(new NonNullPlzFilter())
                    .collect(Collectors.toCollection(new ArrayListSupplier())) : new ArrayList<>();
            featurestate.put("favoritesPlzs", FeatureInfoValueFactory.createListFloat(filterPlzs));

            forecastLayer.setGlobalState(featurestate);
        }
    }
}
