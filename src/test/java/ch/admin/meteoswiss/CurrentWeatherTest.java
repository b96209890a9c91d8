/*
 * Opens the current-weather deep link against a served data directory and checks both of its tabs.
 * The list test serves only currentWeather.json, selects tab 1 and reads station names from the
 * rows in view order. It then taps the first header cell and expects the order reversed. The map
 * test serves the whole backend tree and waits until the measurements layer's global state names
 * the measurement type. It matches the toolbar subtitle against the temperature label and the
 * formatted SMN_TIME, then feeds a feature selection with id BER to the layer's selection delegate
 * to reach the station screen.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.v3.common.view.tablayout.TabLayout;

import io.ralmetra.mapscore.shared.map.coordinates.Coord;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.FeatureInfoValueFactory;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfo;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.VectorLayerFeatureInfoValue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DateFormatter;

/**
 * The current weather deep link, over the weather-backend stand-in: the list tab shows a row for
 * each station, sorted by the tapped column; the map tab shows the measurements with their time in
 * the subtitle, and a tap on a station opens the station screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentWeatherTest {
    /**
     * Epoch milliseconds that DateFormatter.formatTime formats to build the expected toolbar
     * subtitle.
     */
    private static final long SMN_TIME = 1714557600000L;

    @Test
    public void listTabShowsTheStationsSortedByTheTappedColumn() throws Exception {
        File data = Files.createTempDirectory("currentweather").toFile();
        File file = new File(data, "v1/currentWeather.json");
        file.getParentFile().mkdirs();
        Files.copy(getClass().getResourceAsStream("/backend/v1/currentWeather.json"), file.toPath());
        AppHost.startBackend(data);

        AppHost host = new AppHost("meteoswiss://currentWeather");
        TabLayout[] tabs = new TabLayout[1];
        assertTrue("the current weather screen shows", host.settle(10_000, () -> {
            for (View view : host.views()) if (view instanceof TabLayout) tabs[0] = (TabLayout) view;
            return tabs[0] != null;
        }));
        // Index 1 selects the list tab.
        tabs[0].selectTab(1);
        // rows returns names in view order, so the expected list also checks the sort: Bern before
        // Zürich.
        assertTrue("the list shows both stations, coldest first", host.settle(20_000,
                () -> rows(host).equals(Arrays.asList("Bern / Zollikofen", "Zürich / Fluntern"))));

        // the temperature column is the sorted one: a tap turns its order round
        for (View view : host.views()) if (view.getId() == R.id.current_weather_header_cell_1) view.performClick();
        // The same two rows, now in reverse order after the header tap.
        assertTrue("the rows turn round", host.settle(5_000,
                () -> rows(host).equals(Arrays.asList("Zürich / Fluntern", "Bern / Zollikofen"))));
    }

    @Test
    public void mapTabShowsTheMeasurementTimeAndAStationTapOpensTheStation() throws Exception {
        File data = Files.createTempDirectory("currentweathermap").toFile();
        // Copies the whole backend tree here, not just currentWeather.json.
        copy(data);
        AppHost.startBackend(data);

        AppHost host = new AppHost("meteoswiss://currentWeather");
        CurrentWeatherMapFragment[] map = new CurrentWeatherMapFragment[1];
        assertTrue("the measurements layer shows the temperatures", host.settle(20_000, () -> {
            map[0] = find(((FragmentActivity) host.activity).getSupportFragmentManager(), CurrentWeatherMapFragment.class);
            // The layer can exist before its state is set, so the wait also requires the
            // measurementType key that is read below.
            return map[0] != null && map[0].getMeasurementsLayer() != null
                    && map[0].getMeasurementsLayer().getGlobalState().containsKey("measurementType");
        }));
        assertEquals("stateTemperature", map[0].getMeasurementsLayer().getGlobalState().get("measurementType").getStringVal());
        // The expected subtitle is the temperature label, a spaced hyphen, then the formatted
        // time. startsWith lets the toolbar add more text after it.
        String subtitle = host.activity.getString(R.string.current_weather_subtitle_temperature) + " - " + DateFormatter.formatTime(SMN_TIME);
        assertTrue("the subtitle names the measurement time", host.settle(5_000, () -> {
            for (View view : host.views()) {
                if (view instanceof V3Toolbar && String.valueOf(((V3Toolbar) view).getSubTitleDynamic()).startsWith(subtitle)) return true;
            }
            return false;
        }));

        HashMap<String, VectorLayerFeatureInfoValue> properties = new HashMap<>();
        properties.put("id", FeatureInfoValueFactory.createString("BER"));
        // Stands in for a map tap on a station: the delegate gets a feature whose id property is
        // BER, the layer identifier and a zero coordinate.
        map[0].getMeasurementsLayer().getSelectionDelegate().didSelectFeature(
                new VectorLayerFeatureInfo("BER", properties), "measurements-layer", new Coord(0, 0, 0, 0));
        assertTrue("the station screen shows", host.settle(20_000, () -> {
            for (View view : host.views()) {
                if (view.getId() == R.id.weatherstation_name && "Bern / Zollikofen".contentEquals(((TextView) view).getText())) return true;
            }
            return false;
        }));
    }

    /** The station names of the list's rows, top to bottom. */
    private static List<String> rows(AppHost host) {
        List<String> names = new ArrayList<>();
        // Collects names in the traversal order of host.views(), which the list checks read as top
        // to bottom.
        for (View view : host.views()) {
            if (view.getId() == R.id.table_row_item_date_day) names.add(((TextView) view).getText().toString());
        }
        return names;
    }

    /** The whole backend test data, as the stand-in serves it. */
    private void copy(File data) throws Exception {
        // Resolves the resources backend folder as a path. Paths.get on the URI works while the
        // resources are plain files on disk.
        Path from = Paths.get(getClass().getResource("/backend").toURI());
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk yields each directory before its contents, so every target directory
            // exists before files are copied into it.
            for (Path path : (Iterable<Path>) files::iterator) {
                // Mirrors each path at the same relative location under data.
                Path to = data.toPath().resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) Files.createDirectories(to); else Files.copy(path, to);
            }
        }
    }

    /**
     * Depth-first search: a matching fragment is returned before its children are searched. Child
     * managers of fragments that are not added are skipped, and null is returned when nothing
     * matches.
     */
    private static <T> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager(), type) : null;
            if (child != null) return child;
        }
        return null;
    }
}
