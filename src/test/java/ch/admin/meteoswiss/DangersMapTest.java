/*
 * Opens the hazards web link on the severe-weather map and checks the list, toolbar, tab and map
 * layer built from a served warnings JSON. The first test waits for the region's thunderstorm
 * warning and checks the selected tab. It reads the raw data back out of the warnings layer's
 * source to find region WR_12, along with the selected id and type in the layer's global state. It
 * then rewrites the served file, cycles the activity through pause, stop, restart and resume, and
 * expects a new single warnings layer with the changed text. The second test empties maxForType
 * and counts the tabs. warningLayers and text scan the current view tree.
 */
package ch.admin.meteoswiss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import ch.admin.meteoswiss.v3.map.MeteoMapView;

import io.ralmetra.mapscore.shared.map.LayerInterface;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerInterface;
import io.ralmetra.mapscore.shared.map.loader.DataLoaderResult;

import unnamed.WarnTypes;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A hazards page link naming a warning type and a region opens the severe-weather map on that
 * type's tab under its toolbar's title: the warnings come from the weather-backend stand-in, their regions go on the map
 * with the type and the region selected, and the region's warnings of that type (thunderstorms
 * here, not its rain warning) are listed below the map.
 */
@RunWith(RobolectricTestRunner.class)
public class DangersMapTest {

    @Test
    public void hazardLinkShowsTheTypesWarningsOnTheMapAndListsTheRegions() throws Exception {
        File data = Files.createTempDirectory("dangersmap").toFile();
        String path = "v1/warnings/v5/severe_weather_en.json";
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.copy(getClass().getResourceAsStream("/backend/" + path), file.toPath());
        AppHost.startBackend(data);

        // The part after # carries the tab, the warning type and region 12. Below, these show up
        // as the thunderstorm list entry and the selectedId WR_12.
        AppHost host = new AppHost("https://www.weather-en.example/services-and-publications/applications/hazards"
                + "#tab=severe-weather-map&weather-tab=thunderstorm&region-id=12");
        assertTrue("the region's thunderstorm warning is listed", host.settle(20_000, () -> text(host, "Heavy thunderstorms with hail")));
        // Checked right after the list has loaded: the same region's rain warning must not appear
        // under the thunderstorm type.
        assertFalse("its rain warning is not", text(host, "Steady rain"));
        TextView title = host.activity.findViewById(R.id.title);
        assertEquals(host.activity.getString(R.string.warning_region_detail), title.getText().toString());
        for (View view : host.views()) {
            // The selected tab must be index 3, written as 1 + 2 in the way the other test counts
            // one overview tab ahead of the type tabs.
            if (view instanceof SlidingTabbar) assertEquals(1 + 2, ((SlidingTabbar) view).getSelectedTab());
        }

        Tiled2dMapVectorLayerInterface[] layer = new Tiled2dMapVectorLayerInterface[1];
        assertTrue("the warning regions are on the map", host.settle(5_000, () -> {
            List<Tiled2dMapVectorLayerInterface> layers = warningLayers(host);
            layer[0] = layers.isEmpty() ? null : layers.get(0);
            // Waits until the first warnings layer has source data loaded, not just until the
            // layer exists.
            return layer[0] != null && !layer[0].getSourceData().isEmpty();
        }));
        DataLoaderResult regions = layer[0].getSourceData().values().iterator().next();
        // duplicate gives an independent position and limit, and clear resets them to the whole
        // buffer. All bytes are therefore read without moving the layer's own buffer.
        ByteBuffer buffer = regions.getData().duplicate();
        buffer.clear();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        assertTrue("the map holds the warning regions", new String(bytes, StandardCharsets.UTF_8).contains("\"warnregionId\":\"WR_12\""));
        assertEquals("WR_12", layer[0].getGlobalState().get("selectedId").getStringVal());
        // With the thunderstorm tab from the link, the layer's selectedType holds 1, read as an
        // integer value.
        assertEquals(Long.valueOf(1), layer[0].getGlobalState().get("selectedType").getIntVal());

        // Warnings and regions that changed while the app was away replace the map's layer on its
        // return.
        String changed = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                .replace("[9.2,46.5]", "[9.3,46.5]").replace("with hail", "with large hail");
        // Rewrites the served file in place, changing one coordinate and the thunderstorm text, so
        // both the list and the map data differ from the first load.
        Files.write(file.toPath(), changed.getBytes(StandardCharsets.UTF_8));
        // Cycles the activity through pause, stop, restart and resume so the screen returns from
        // the background with the changed file served.
        host.controller.pause().stop().restart().resume();
        assertTrue("the new warnings are listed", host.settle(20_000, () -> text(host, "with large hail")));
        // A layer other than the first must appear; identity is compared, not content.
        assertTrue("the new layer is on the map", host.settle(5_000, () -> warningLayers(host).stream().anyMatch(added -> added != layer[0])));
        // Exactly one warnings layer, so the old layer is gone once the new one is added.
        assertEquals("one warnings layer", 1, warningLayers(host).size());
    }

    /**
     * Collects, from every MeteoMapView with a map interface, each vector layer named
     * warnings_region_layer. Other layer types are skipped.
     */
    private static List<Tiled2dMapVectorLayerInterface> warningLayers(AppHost host) {
        List<Tiled2dMapVectorLayerInterface> layers = new ArrayList<>();
        for (View view : host.views()) {
            if (!(view instanceof MeteoMapView) || ((MeteoMapView) view).getMapInterface() == null) continue;
            for (LayerInterface added : ((MeteoMapView) view).getMapInterface().getLayers()) {
                if (added instanceof Tiled2dMapVectorLayerInterface.Layer) {
                    Tiled2dMapVectorLayerInterface vector = ((Tiled2dMapVectorLayerInterface.Layer) added).getVectorLayer();
                    if ("warnings_region_layer".equals(vector.getLayerName())) layers.add(vector);
                }
            }
        }
        return layers;
    }

    @Test
    public void aDayWithoutWarningsShowsTheOverviewAndTypeTabs() throws Exception {
        File data = Files.createTempDirectory("dangersmap").toFile();
        String path = "v1/warnings/v5/severe_weather_en.json";
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        JSONObject warnings = new JSONObject(new String(getClass().getResourceAsStream("/backend/" + path).readAllBytes(), StandardCharsets.UTF_8));
        // Replaces maxForType with an empty array so the day has no warnings, while the rest of
        // the JSON stays as in the resources.
        Files.write(file.toPath(), warnings.put("maxForType", new JSONArray()).toString().getBytes(StandardCharsets.UTF_8));
        AppHost.startBackend(data);

        AppHost host = new AppHost("https://www.weather-en.example/services-and-publications/applications/hazards#tab=severe-weather-map&weather-tab=thunderstorm");
        // With no warning text to wait for, the shown update time marks that the warnings have
        // loaded.
        assertTrue("the update time of the loaded warnings", host.settle(20_000, () -> {
            View time = host.activity.findViewById(R.id.update_time);
            return time != null && time.isShown();
        }));
        for (View view : host.views()) {
            // Even with no warnings, the tab count must be one overview tab plus one tab for every
            // entry in WarnTypes.all.
            if (view instanceof SlidingTabbar) assertEquals("the overview tab and one tab a type", 1 + WarnTypes.all.size(), ((SlidingTabbar) view).getTabCount());
        }
    }

    /**
     * True when any TextView in the current view tree contains the given part. Used both to wait
     * for a text and to assert that one is absent.
     */
    private static boolean text(AppHost host, String part) {
        for (View view : host.views()) {
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return true;
        }
        return false;
    }
}
