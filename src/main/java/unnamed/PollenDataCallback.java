/*
 * Reads a GeoJSON file, parses it with Moshi into a feature collection and fills a pollen station
 * fragment's views from it. The collection's pollenTime property and the point feature whose id
 * equals the fragment's station id are read inside one try block, and any exception there goes to
 * onLoadError and ends the call. After that, the content container is dismissed and the update
 * time is written. Each of seven plant rows then shows its value with a unit, dimmed when the
 * value is not valid.
 */
package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import ch.admin.meteoswiss.shared.general.ValueUtil;
import ch.admin.meteoswiss.v3.map.GeoJsonType;
import ch.ubique.libs.kt.moshi.UbiquitousPolymorphicJsonAdapter;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;
import com.squareup.moshi.Moshi;
import com.squareup.moshi._MoshiKotlinExtensionsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Shows the current pollen values of the PollenStationFragment's station from the loaded GeoJSON.
 */
public final class PollenDataCallback implements RequestCallbacks.ViewBinder<Void, PollenDataRequest> {
    /**
     * Stored as Object and cast to PollenStationFragment in onResult, so any other type fails
     * there with ClassCastException.
     */
    public final Object fragment;

    public PollenDataCallback(Object fragment) {
        this.fragment = fragment;
    }

    /**
     * o2's cached file is read, and o is not read.
     */
    @Override
    public void onResult(Void o, PollenDataRequest o2) {
        PollenStationFragment stationFragment = (PollenStationFragment) this.fragment;
        File file = o2.file;
        Long lastUpdate;
        GeoJsonType.GeoJsonPointFeature station;
        try {
            // Read inside the try, so read, parse and lookup failures all go to onLoadError.
            String json = FilesKt.readText(file, Charsets.UTF_8);
            // A new Moshi instance with the common and polymorphic adapter factories is built on
            // every call.
            Moshi.Builder builder = new Moshi.Builder();
            builder.add(CommonJsonAdapters.INSTANCE.getFactory());
            builder.add(UbiquitousPolymorphicJsonAdapter.Factory);
            Object parsed = _MoshiKotlinExtensionsKt.adapter(builder.build(),
                    kotlin.jvm.internal.Reflection.typeOf(GeoJsonType.GeoJsonFeatureCollection.class)).fromJson(json);
            // fromJson gives null for a JSON null document; this exception turns that into a load
            // error.
            if (parsed == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            GeoJsonType.GeoJsonFeatureCollection pollenFeatures = (GeoJsonType.GeoJsonFeatureCollection) parsed;
            Map<String, Object> properties = pollenFeatures.getProperties();
            Object pollenTime;
            if (properties != null) {
                pollenTime = properties.get("pollenTime");
            } else {
                pollenTime = null;
            }
            Number pollenTimeNumber;
            // Only a numeric pollenTime counts; a missing properties map, a missing key or a
            // non-number all leave lastUpdate null, and longValue drops any fraction.
            if (pollenTime instanceof Number) {
                pollenTimeNumber = (Number) pollenTime;
            } else {
                pollenTimeNumber = null;
            }
            if (pollenTimeNumber != null) {
                lastUpdate = pollenTimeNumber.longValue();
            } else {
                lastUpdate = null;
            }
            ArrayList<GeoJsonType.GeoJsonPointFeature> pointFeatures = new ArrayList<>();
            // Features of other geometry kinds are skipped.
            for (Object feature : pollenFeatures.getFeatures()) {
                if (feature instanceof GeoJsonType.GeoJsonPointFeature) {
                    pointFeatures.add((GeoJsonType.GeoJsonPointFeature) feature);
                }
            }
            Iterator<GeoJsonType.GeoJsonPointFeature> iterator = pointFeatures.iterator();
            GeoJsonType.GeoJsonPointFeature candidate;
            // Searches linearly for the first point feature whose id equals the station id, with
            // areEqual treating two nulls as equal; if none matches, candidate ends as null and
            // every row later shows no value.
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (!Intrinsics.areEqual(candidate.getId(), stationFragment.getStationId()));
            station = candidate;
        } catch (Exception e) {
            stationFragment.onLoadError(e);
            return;
        }

        ViewBinding binding = stationFragment.getBinding();
        StyledDialog.dismiss(((FragmentPollenstationBinding) binding).contentContainer);
        stationFragment.setShowErrorOverlay(true);
        Map<String, Object> stationProperties;
        if (station != null) {
            stationProperties = station.getProperties();
        } else {
            stationProperties = null;
        }
        // requireView throws when the fragment has no view, and a null text empties the label.
        TextView updatedAt = (TextView) stationFragment.requireView().findViewById(2131362655);
        String text;
        if (lastUpdate != null) {
            long timestamp = lastUpdate.longValue();
            text = StringFormatter.format(stationFragment.getString(2131887202), " ", DateFormatter.formatTime(timestamp));
        } else {
            text = null;
        }

        updatedAt.setText(text);
        // Pairs each plant type with the TextView id of its row; toMap keeps this order when
        // iterating.
        Pair<GraphMeasurementType, Integer>[] measurementIds = new Pair[7];
        measurementIds[0] = new Pair<>(GraphMeasurementType.BIRCH, Integer.valueOf(2131362651));
        measurementIds[1] = new Pair<>(GraphMeasurementType.BEECH, Integer.valueOf(2131362650));
        measurementIds[2] = new Pair<>(GraphMeasurementType.WEEDS, Integer.valueOf(2131362654));
        measurementIds[3] = new Pair<>(GraphMeasurementType.ASH, Integer.valueOf(2131362649));
        measurementIds[4] = new Pair<>(GraphMeasurementType.OAK, Integer.valueOf(2131362653));
        measurementIds[5] = new Pair<>(GraphMeasurementType.ALDER, Integer.valueOf(2131362648));
        measurementIds[6] = new Pair<>(GraphMeasurementType.HAZEL, Integer.valueOf(2131362652));
        for (Map.Entry entry : MapsKt.toMap(measurementIds).entrySet()) {
            GraphMeasurementType type = (GraphMeasurementType) entry.getKey();
            int measurementId = ((Number) entry.getValue()).intValue();
            TextView noOfPollen = (TextView) stationFragment.requireView().findViewById(measurementId);
            Object value;
            if (stationProperties != null) {
                // A missing station, a missing key or a non-numeric value gives null; a number
                // like 12.8 becomes 12 through intValue.
                value = stationProperties.get(type.measurementKey);
            } else {
                value = null;
            }
            Number valueNumber;
            if (value instanceof Number) {
                valueNumber = (Number) value;
            } else {
                valueNumber = null;
            }
            Integer pollenMeasurement;
            if (valueNumber != null) {
                pollenMeasurement = valueNumber.intValue();
            } else {
                pollenMeasurement = null;
            }
            // The label's parent must be a ViewGroup; its alpha is 1.0 for a valid value and 0.45
            // otherwise, which dims the whole row.
            ViewParent parent = noOfPollen.getParent();
            noOfPollen.setText(ValueSpans.formatIntWithUnit(pollenMeasurement, "No/m\u00b3"));
            ((ViewGroup) parent).setAlpha(ValueUtil.Companion.isValidValue(pollenMeasurement) ? 1.0F : 0.45F);
        }
    }
}
