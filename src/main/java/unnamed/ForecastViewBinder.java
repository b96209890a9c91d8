/*
 * Binds the home-screen forecast card. It sets the click listener and loading indicator, sets up
 * the map on the first bind, creates or reuses the forecast vector layer, writes the selected
 * date, rebuilds the row of day labels and finally tells the layer which day is selected. The
 * layer and its data provider are kept in the cache's objects map under "forecast_layer" and
 * "forecast_layer_data_provider", so later binds can reuse them. Day label views are taken from
 * the container's existing children before any new ones are inflated.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.v3.home.HomeFragment;
import ch.admin.meteoswiss.v3.map.LocalDataProvider;
import ch.admin.meteoswiss.v3.map.MapBounds;
import ch.admin.meteoswiss.v3.map.MeteoMapView;

import io.ralmetra.gps.shared.gps.GpsMode;
import io.ralmetra.mapscore.shared.graphics.common.Color;
import io.ralmetra.mapscore.shared.map.MapCameraInterface;
import io.ralmetra.mapscore.shared.map.MapInterface;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.FeatureInfoValueFactory;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerInterface;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfoValue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class ForecastViewBinder implements Function4 {
   public final HomeFragment host;
   public final Context context;

   public ForecastViewBinder(Context context, HomeFragment host) {
      this.host = host;
      this.context = context;
   }

   @Override
   public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
      HomeForecastBinding binding = (HomeForecastBinding)o1;
      ForecastState state = (ForecastState)o2;
      BindingCache cache = (BindingCache)o3;
      List payloads = (List)o4;
      ViewGroup dayContainer = binding.dayContainer;
      MeteoMapView mapView = binding.mapView;
      LocalDate selectedDate = state.selectedDate;
      LinkedHashMap objects = cache.objects;
      HomeFragment host = this.host;
      binding.card.setOnClickListener(new ForecastCardClickListener(host, state));
      Resource<String> forecastData = state.forecastData;
      // 0 and 8 are View.VISIBLE and View.GONE, so the indicator shows only while the forecast
      // data is a ResourceLoading.
      binding.loadingIndicator.setVisibility(forecastData instanceof Resource.ResourceLoading ? 0 : 8);
      MapInterface mapInterface = mapView.getMapInterface();
      Context context = this.context;
      Tiled2dMapVectorLayerInterface forecastLayer;
      // A null map interface means the map view has not been set up yet, so the map is configured
      // here and any cached layer is ignored.
      if (mapInterface == null) {
         Lifecycle lifecycle = host.getLifecycle();
         mapView.setupMeteoMap(lifecycle);
         Color color;
         // The background follows the theme: a fixed dark colour in dark theme, opaque white
         // otherwise.
         if (ContextUtils.isDarkTheme(mapView.getContext())) {
            color = new Color(0.098F, 0.106F, 0.118F, 1.0F);
         } else {
            color = new Color(1.0F, 1.0F, 1.0F, 1.0F);
         }

         mapView.setBackgroundColor(color);
         MapInterface initializedMap = mapView.getMapInterface();
         // Bounds are set only when both the map and its camera are available after setup.
         if (initializedMap != null) {
            MapCameraInterface camera = initializedMap.getCamera();
            if (camera != null) {
               camera.setBounds(MapBounds.create(BoundsType.TIGHT_SWITZERLAND));
            }
         }

         // Touch is turned off, and a GPS layer is added in standard mode.
         mapView.setTouchEnabled(false);
         mapView.applyMapSettings(MapStyle.BASIC, ScreenRoute.HOME_SCREEN);
         mapView.addGpsLayer();
         mapView.getGpsLayer().setMode(GpsMode.STANDARD);
         // A freshly set-up map has no layer yet, so one is always created below.
         forecastLayer = null;
      } else {
         // With an existing map, a provider built from the current data is compared against the
         // cached one.
         LocalDataProvider previousProvider = (LocalDataProvider)objects.get("forecast_layer_data_provider");
         if (previousProvider != null) {
            Lifecycle lifecycle = host.getLifecycle();
            androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycle);
            String data = forecastData.data();
            // Reuse the cached layer only while its data provider is unchanged.
            if (new LocalDataProvider(context, lifecycleScope, MapLayerType.FORECAST, ScreenRoute.HOME_SCREEN, data).equals(previousProvider)) {
               forecastLayer = (Tiled2dMapVectorLayerInterface)objects.get("forecast_layer");
            } else {
               forecastLayer = null;
            }
         } else {
            forecastLayer = null;
         }
      }

      if (forecastLayer == null) {
         Lifecycle lifecycle = host.getLifecycle();
         androidx.lifecycle.LifecycleCoroutineScope lifecycleScope = androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycle);
         String data = forecastData.data();
         LocalDataProvider forecastLayerDataProvider = new LocalDataProvider(context, lifecycleScope, MapLayerType.FORECAST, ScreenRoute.HOME_SCREEN, data);
         forecastLayer = MeteoMapView.addLayerWithDefaults(mapView, 2, "homescreen_forecast", forecastLayerDataProvider, null, 56);
         // A null layer is reported through throwIllegalState with a message, and the bind returns
         // null without doing the rest.
         if (forecastLayer == null) {
            ExceptionUtils.throwIllegalState("Couldn't create homescreen forecast layer!");
            return null;
         }

         // Both entries are stored together so the next bind can compare providers and reuse the
         // layer.
         objects.put("forecast_layer", forecastLayer);
         objects.put("forecast_layer_data_provider", forecastLayerDataProvider);
      }

      TextView textViewDate = binding.textViewDate;
      String formattedDate = selectedDate.format((DateTimeFormatter)DateFormatting.dateFormatter.getValue());
      textViewDate.setText(formattedDate);
      // Existing children are collected before removeAllViews so they can be reused instead of
      // inflated again. A null child inside the child count is treated as an index error.
      LinkedList recycledViews = new LinkedList<>();
      for (int i = 0; i < dayContainer.getChildCount(); i++) {
         View child = dayContainer.getChildAt(i);
         if (child == null) {
            throw new IndexOutOfBoundsException();
         }

         recycledViews.add(child);
      }

      dayContainer.removeAllViews();
      int selectedIndex = 0;
      int position = 0;
      // Views are matched to days in order. poll returns null once the recycled views run out, and
      // a new view is then inflated. For example, with 3 old views and 5 days, 3 are reused and 2
      // inflated; old views beyond the number of days are dropped.
      for (Object item : state.days) {
         int next = position + 1;
         // Guards against the position counter overflowing past Integer.MAX_VALUE.
         if (position < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }

         LocalDate day = (LocalDate)item;
         View recycled = (View)recycledViews.poll();
         ForecastDayBinding dayBinding;
         if (recycled != null) {
            // The recycled child is cast to TextView, so the container must hold only TextViews.
            dayBinding = new ForecastDayBinding((TextView)recycled);
         } else {
            dayBinding = ForecastDayBinding.inflate(host.getLayoutInflater(), dayContainer, false);
         }

         TextView dayView = dayBinding.dayText;
         // selectedIndex ends as the position of the day equal to selectedDate, or 0 when none
         // matches; for example, three days with the second one selected give 1.
         boolean selected = Intrinsics.areEqual(day, selectedDate);
         if (selected) {
            selectedIndex = position;
         }

         dayView.setText(DateFormatting.formatDay(day, context));
         dayView.setSelected(selected);
         // Each listener captures its own position, so a tap reports that day's index.
         dayView.setOnClickListener(new ForecastDayClickListener(host, position));
         dayContainer.addView(dayView);
         position = next;
      }

      Pair[] globalState = new Pair[1];
      // The selected index reaches the layer as the integer global state "dayOffset".
      VectorLayerFeatureInfoValue dayOffset = FeatureInfoValueFactory.Companion.createInt(selectedIndex);
      globalState[0] = new Pair<>("dayOffset", dayOffset);
      forecastLayer.setGlobalState(MapsKt.hashMapOf(globalState));
      return Unit.INSTANCE;
   }
}
