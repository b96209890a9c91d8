/*
 * Shows current pollen measurements on a map with one tab per measurement type. createRequest
 * downloads a GeoJSON file into a cache, and onResult reads that file twice. The raw text backs a
 * LocalDataProvider for a vector layer, and the same text is parsed for metadata: a timestamp and
 * per-type maximum colours. Both go into the shared view model, then the tabs are rebuilt and
 * updateForTab runs. Selecting a tab flows through selectedTabLiveData into updateForTab, which
 * sets the layer's "measurementType" state and the toolbar title. onMapAttached must set
 * the_mapview before onResult can add the layer, and tapping a feature that has an "id" opens
 * PollenStationFragment.
 */
package ch.admin.meteoswiss.v3.pollen;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleKt;
import androidx.lifecycle.ViewModelProvider;

import ch.admin.meteoswiss.MapControllerFragment;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.shared.general.PollenColorHelper;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import ch.admin.meteoswiss.v3.map.MeteoMapView;
import ch.admin.meteoswiss.v3.map.LocalDataProvider;
import ch.admin.meteoswiss.v3.pollen.model.PollenMeasurementGeoJsonMetadataModel;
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

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

import kotlin.io.FilesKt;
import com.squareup.moshi.Moshi;
import unnamed.MapSettings;
import java.util.Collections;
import unnamed.PollenStationFragment;
import ch.admin.meteoswiss.v3.map.MapBounds;
import unnamed.ScreenRoute;
import unnamed.GraphMeasurementType;
import kotlin.text.Charsets;
import unnamed.UrlRequest;
import unnamed.TabBuilder;
import unnamed.CommonJsonAdapters;
import unnamed.TimestampObserver;
import unnamed.TabSelectedListener;
import unnamed.PollenMeasurementViewModel;
import unnamed.DateFormatter;
import unnamed.PollenDataRequest;
import unnamed.StringFormatter;
import unnamed.ListProvider;
import unnamed.CachedFileLoader2;
import unnamed.MapLayerType;

public class PollenMeasurementMapFragment extends MapControllerFragment<Void> {

    /**
     * Assigned in onMapAttached and nulled in onDestroyView; onResult dereferences it to add the
     * layer.
     */
    public MeteoMapView the_mapview;
    /**
     * Stays null until onResult adds a layer; updateForTab skips setting layer state while it is
     * null.
     */
    public Tiled2dMapVectorLayerInterface measurementLayer = null;
    /**
     * The provider backing measurementLayer, stored together with it once the layer is created.
     */
    public LocalDataProvider layerDataSource = null;
    public SlidingTabbar tabbar;
    /**
     * Holds the selected tab, the data timestamp and colorByTab (tab index to parsed colour int),
     * which are shared by every method here.
     */
    public PollenMeasurementViewModel viewModel;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        the_mapview = null;
    }

    @Override
    public final CachedFileLoader2<Void> createRequest() {
        return new PollenDataRequest(new UrlRequest("https://cdn.forecast.example/v1/currentPollen.geojson"));
    }

    @Override
    public final int onGetFragmentLayout() {
        return R.layout.fragment_pollenmeasurement_map_container;
    }

    /**
     * The Void payload carries nothing; the map and metadata are built in onResult from the
     * loader's cache file.
     */
    @Override
    public final void onDataReady(Void data) {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PollenMeasurementViewModel viewModel = new ViewModelProvider(this).get(PollenMeasurementViewModel.class);

        this.viewModel = viewModel;

        // Observing with the view lifecycle owner detaches these observers when the view is
        // destroyed, so callbacks never reach a dead view.
        viewModel.selectedTabLiveData.observe(getViewLifecycleOwner(), this::updateForTab);

        viewModel.timestampLiveData.observe(getViewLifecycleOwner(), new TimestampObserver(this));

        tabbar = findViewById(R.id.sliding_tabbar);
        // Tabs must exist before selectTab, and colours are still unknown here, so every tab
        // starts with tint 0.
        populateTabs();
        tabbar.setOnTabSelectedListener(new TabSelectedListener(this));
        tabbar.selectTab(viewModel.selectedTabLiveData.getValue());
    }

    @Override
    public final void onResult(Void data, ListProvider<Void> request) {
        super.onResult(data, request);

        Context context = getContext();

        // A detached fragment has no context, and the provider and resources need one.
        if (context == null) {
            return;
        }

        // The request is assumed to be a CachedFileLoader2; its cache file is the source for both
        // the layer data and the metadata.
        File cacheFile = ((CachedFileLoader2<?>) request).file;
        byte[] bytes = FilesKt.readBytes(cacheFile);
        // A zero-length download is reported through onError instead of being handed to the map or
        // the JSON parser.
        if (bytes.length == 0) {
            this.onError(new IllegalStateException("Pollen Measurement Map Response Empty"));
            return;
        }
        String input = FilesKt.readText(cacheFile, StandardCharsets.UTF_8);
        LocalDataProvider provider = new LocalDataProvider(context, LifecycleKt.getCoroutineScope(getLifecycle()),
                MapLayerType.POLLEN_MEASUREMENTS, ScreenRoute.MAP_VIEW, input);

        // Because provider is created fresh above, it never equals the stored one, so each result
        // removes any previous layer and adds a new one.
        if (measurementLayer == null || layerDataSource != provider) {
            if (measurementLayer != null && the_mapview.getMapInterface() != null) {
                the_mapview.getMapInterface().removeLayer(measurementLayer.asLayerInterface());
            }
            Tiled2dMapVectorLayerInterface newLayer = the_mapview.addVectorLayer(2, "pollen-measurements-layer",
                    provider, null, null);

            // If the map refuses the layer, the method returns before parsing metadata, so the
            // timestamp, colours and tabs keep their earlier values.
            if (newLayer == null) {
                return;
            }

            newLayer.setSelectionDelegate(new Tiled2dMapVectorLayerSelectionCallbackInterface() {
                @Override
                public boolean didSelectFeature(VectorLayerFeatureInfo featureInfo, String layerIdentifier, Coord coordinate) {
                    HashMap<String, VectorLayerFeatureInfoValue> properties = featureInfo.getProperties();
                    VectorLayerFeatureInfoValue idValue;
                    final String stationid;
                    // A missing "id" key and a null value both lead to stationid null, so the tap
                    // returns false and no screen is pushed.
                    if (properties.containsKey("id") && (idValue = properties.get("id")) != null) {
                        stationid = idValue.getStringVal();
                    } else {
                        stationid = null;
                    }

                    if (stationid != null) {
                        FragmentActivity activity = PollenMeasurementMapFragment.this.getActivity();
                        // The station screen receives the current tab, so it opens on the same
                        // measurement type the map shows.
                        int tab = PollenMeasurementMapFragment.this.viewModel.selectedTabLiveData.getValue();
                        Fragment stationFragment = new PollenStationFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("stationId", stationid);
                        bundle.putInt("tab", tab);
                        bundle.putParcelable("pivot", null);
                        stationFragment.setArguments(bundle);
                        MapControllerHelper.pushMapControllerFragment(activity, stationFragment, false);
                        return true;
                    }

                    return false;
                }

                @Override
                public boolean didMultiSelectLayerFeatures(ArrayList<VectorLayerFeatureInfo> featureInfos, String layerIdentifier, Coord coordinate) {
                    return false;
                }

                @Override
                public boolean didClickBackgroundConfirmed(Coord coord) {
                    return false;
                }
            });

            // Both fields are updated together, and only after the selection delegate is attached.
            measurementLayer = newLayer;
            layerDataSource = provider;
        }


        String inputString = new String(bytes, Charsets.UTF_8);
        PollenMeasurementGeoJsonMetadataModel metadataModel;
        try {
            Moshi.Builder builder = new Moshi.Builder();
            builder.add(CommonJsonAdapters.INSTANCE.getFactory());
            builder.add(UbiquitousPolymorphicJsonAdapter.Factory);
            // Moshi with the shared and polymorphic adapter factories maps the GeoJSON root onto
            // the metadata model.
            PollenMeasurementGeoJsonMetadataModel model = (PollenMeasurementGeoJsonMetadataModel) builder.build()
                    .adapter(PollenMeasurementGeoJsonMetadataModel.class, Collections.emptySet(), null).fromJson(inputString);
            metadataModel = model;
        } catch (IOException e) {
            Log.e(getClass().getCanonicalName(), e.getMessage(), e);
            metadataModel = null;
        }

        if (metadataModel != null) {
            viewModel.timestampLiveData.setValue(metadataModel.getProperties().getPollenTime());

            GraphMeasurementType[] types = GraphMeasurementType.values();
            // Index 0 of GraphMeasurementType is skipped, so colorByTab keys 1 to n-1 match the
            // tab indices created in populateTabs.
            for (int i = 1; i < types.length; i++) {
                String measurement = metadataModel.getProperties().getMaxColors().get(types[i].measurementKey);
                if (measurement == null) {
                    // A type with no max colour falls back to the colour for value 0, so
                    // Color.parseColor always gets a string.
                    measurement = PollenColorHelper.colorFromMaxValue(0, null);
                }
                viewModel.colorByTab.put(i, Color.parseColor(measurement));
            }
        }

        // The tabs are rebuilt so the new tints show, and updateForTab refreshes the layer state
        // and title; without a selection it uses tab 0.
        populateTabs();
        Integer selectedTab = viewModel.selectedTabLiveData.getValue();
        this.updateForTab(selectedTab != null ? selectedTab : 0);
    }

    public final void populateTabs() {

        // The selection is saved before removeAllViews clears the tabs and restored after they are
        // re-added.
        int selectedTab = tabbar.getSelectedTab();

        tabbar.removeAllViews();

        // Add measurement types
        GraphMeasurementType[] types = GraphMeasurementType.values();
        for (int i = 1; i < types.length; i++) {

            TabBuilder tabBuilder = new TabBuilder(tabbar, i);

            tabBuilder.iconRes = types[i].icon;
            HashMap<Integer, Integer> colorByTab = viewModel.colorByTab;
            // Tabs with no parsed colour yet get tint 0.
            tabBuilder.tint = !colorByTab.containsKey(i) ? 0 : colorByTab.get(i);
            tabBuilder.setTitleRes(types[i].labelRes);
            tabBuilder.add();
        }
        tabbar.selectTab(selectedTab);
    }

    @Override
    public final void onMapAttached(MeteoMapView mapView) {
        MapInterface mapInterface = mapView.getMapInterface();
        // Without a map interface nothing is configured and the_mapview keeps its previous value.
        if (mapInterface == null) {
            return;
        }

        mapView.applyMapSettings(MapSettings.BASIC, ScreenRoute.MAP_VIEW);
        mapView.removeOtherLayers();

        this.the_mapview = mapView;

        mapView.addGpsLayer();
        mapView.getGpsLayer().setMode(GpsMode.STANDARD);

        int paddingTop = MapControllerHelper.createToolbarHolder(this).height();
        int paddingBottom = getResources().getDimensionPixelOffset(R.dimen.bottom_bar_height);
        // The extra margin is 40 dp converted to pixels; at density 2.0, pad is 80 px, so a 112 px
        // toolbar gives a top padding of 192.
        float pad = getResources().getDisplayMetrics().density * 40.0F;

        MapCameraInterface camera = mapInterface.getCamera();
        // The camera is limited to the Switzerland bounding box, and the padding keeps content
        // clear of the toolbar and the bottom bar.
        camera.setBounds(MapBounds.create(BoundsType.BBOX_SWITZERLAND));
        camera.setPaddingTop(paddingTop + pad);
        camera.setPaddingBottom(paddingBottom + pad);
        camera.setPaddingLeft(pad);
        camera.setPaddingRight(pad);
    }

    @Override
    public final void onMapDetached(MeteoMapView mapView) {
        if (measurementLayer != null) {
            // Removing the delegate stops taps on the layer from pushing station screens after the
            // map is detached; measurementLayer itself is kept.
            measurementLayer.setSelectionDelegate(null);
        }
        if (mapView != null) {
            mapView.removeOtherLayers();
        }
    }

    public final void updateForTab(int tab) {

        if (measurementLayer != null) {
            HashMap<String, VectorLayerFeatureInfoValue> state = new HashMap<>();
            String value;
            String[] names = PollenMeasurementViewModel.MEASUREMENT_TYPE_NAMES;
            // Tabs 1 to 7 map to names[tab - 1] (tab 3 gives names[2]); any other tab, including
            // 0, falls back to names[0].
            if (tab >= 1 && tab <= 7) {
                value = names[tab - 1];
            } else {
                value = names[0];
            }
            state.put("measurementType", FeatureInfoValueFactory.createString(value));
            // The layer gets the type as global state under "measurementType", and the state is
            // rebuilt from scratch on every call.
            measurementLayer.setGlobalState(state);
        }

        GraphMeasurementType type = (GraphMeasurementType) GraphMeasurementType.BY_INDEX.get(tab);
        String title = getString(type.labelRes);

        Long timestamp = viewModel.timestampLiveData.getValue();
        // The title gains " - ", the time, ", " and the weekday and date only once a timestamp has
        // arrived from the metadata; before that it is just the type label.
        if (timestamp != null) {
            StringBuilder builder = StringFormatter.join(title, " - ");
            long time = timestamp;
            Context context = requireContext();
            TimeZone timeZone = DateFormatter.ZURICH_ZONE;
            title = builder.append(DateFormatter.formatTime(time) + ", " + DateFormatter.formatWeekdayDayMonth(time, context)).toString();
        }

        MapControllerHelper.createToolbarHolder(this).setTitle(title);
    }
}
