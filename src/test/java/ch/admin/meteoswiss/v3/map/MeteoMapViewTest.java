/*
 * Builds a map view under a resumed lifecycle, gives it one favourite, applies the basic map
 * settings and then inspects the camera and the first layer. The checks are ordered by when each
 * value becomes visible. Camera limits and rotation are read at once. The zoom is read only after
 * the main looper has run. Style JSON and favourite source data are read only after awaitLoaded on
 * the layer.
 */
package ch.admin.meteoswiss.v3.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import io.ralmetra.mapscore.shared.map.MapCameraInterface;
import io.ralmetra.mapscore.shared.map.MapInterface;
import io.ralmetra.mapscore.shared.map.layers.tiled.vector.Tiled2dMapVectorLayerInterface;
import io.ralmetra.mapscore.shared.map.loader.LoaderStatus;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ChartPoint;
import unnamed.MapSettings;
import unnamed.ScreenRoute;

/**
 * The v3 map set up as MapFragment does, on the map stand-in: the style's camera limits and
 * initial zoom, and a background layer whose style and favourites come from the app's own data
 * provider.
 */
@RunWith(RobolectricTestRunner.class)
public class MeteoMapViewTest {
    @After
    public void stopApp() {
        // Stops the process-wide Koin context so that state from this Robolectric test does not
        // carry into the next one.
        GlobalContext.INSTANCE.stopKoin();
    }


    /**
     * A bare lifecycle owner whose state the test sets directly, standing where an activity or
     * fragment would be.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void mapSettingsSetTheCameraAndTheBackgroundLayerLoadsTheStyleAndFavourites() throws Exception {
        Owner owner = new Owner();
        // The state is set to RESUMED before setup, and a LifecycleRegistry brings newly added
        // observers up to its current state. Anything setupMeteoMap observes therefore sees an
        // active lifecycle at once.
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        MeteoMapView view = new MeteoMapView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        view.setupMeteoMap(owner.getLifecycle());
        // One favourite named Bern. Its name later appears in the layer's favoritesNames global
        // state, and its name and "300000" appear in the favourites GeoJSON.
        view.setFavorites(Collections.singletonList(new ChartPoint("Bern", 7.44, 46.95, "300000")));
        view.applyMapSettings(MapSettings.BASIC, ScreenRoute.MAP_VIEW);

        MapInterface map = view.requireMapInterface();
        MapCameraInterface camera = map.getCamera();
        // A delta of 0 means the camera limits must equal the settings exactly.
        assertEquals(MapSettings.BASIC.minZoom, camera.getMinZoom(), 0);
        assertEquals(MapSettings.BASIC.maxZoom, camera.getMaxZoom(), 0);
        assertFalse(camera.isRotationEnabled());
        // Queued main-thread work runs here. The zoom assertion comes after it, while the limits
        // above were read without it.
        ShadowLooper.idleMainLooper();
        assertEquals(MapSettings.BASIC.minZoom, camera.getZoom(), 0);

        // The first layer is cast to the vector layer wrapper and unwrapped to reach its
        // interface.
        Tiled2dMapVectorLayerInterface background = ((Tiled2dMapVectorLayerInterface.Layer) map.getLayers().get(0)).getVectorLayer();
        assertEquals("background_layer", background.getLayerName());
        assertEquals(1, (int) background.getMinZoomLevelIdentifier());
        assertEquals(Collections.singletonList("Bern"), background.getGlobalState().get("favoritesNames").getListStringVal());
        // Blocks until the layer has loaded, which is required before its style JSON and source
        // data are read.
        background.awaitLoaded();
        assertTrue(background.getStyleJson().contains("\"basic\""));
        assertEquals(LoaderStatus.OK, background.getSourceData().get("favorites").getStatus());
        // duplicate gives a separate position and limit over the same bytes, so clearing and
        // reading here leaves the layer's own buffer position alone. clear sets the position to 0
        // and the limit to the capacity before the bytes are copied out.
        ByteBuffer data = background.getSourceData().get("favorites").getData().duplicate();
        data.clear();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        String geoJson = new String(bytes, StandardCharsets.UTF_8);
        // The GeoJSON text is the failure message, so a failing check prints what was actually
        // served.
        assertTrue(geoJson, geoJson.contains("\"FeatureCollection\"") && geoJson.contains("\"Bern\"") && geoJson.contains("300000"));
    }
}
