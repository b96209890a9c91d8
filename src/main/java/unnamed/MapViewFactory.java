/*
 * Renders a map offscreen and hands back a deferred bitmap the caller can await. createMapView
 * wires an OpenGL map interface with a thread-pool scheduler, an offscreen renderer and a
 * dedicated GL render thread. It passes the renderer to a SimpleMapView and then queues a
 * RenderTask on the map's scheduler. The deferred is handed to a RenderResultCallback and returned
 * before any rendering runs. createMapViewWithDefaults fixes the warning layer and a 0.1 preload
 * margin, and lets mask bits null out some arguments.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.v3.map.MapBounds;

import io.ralmetra.mapscore.shared.graphics.common.Color;
import io.ralmetra.mapscore.shared.graphics.common.Vec2I;
import io.ralmetra.mapscore.shared.map.MapConfig;
import io.ralmetra.mapscore.shared.map.MapInterface;
import io.ralmetra.mapscore.shared.map.coordinates.CoordinateSystemFactory;
import io.ralmetra.mapscore.shared.map.coordinates.RectCoord;
import io.ralmetra.mapscore.shared.map.scheduling.SchedulerInterface;
import io.ralmetra.mapscore.shared.map.scheduling.ThreadPoolScheduler;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * A factory class for creating map views.
 */
public final class MapViewFactory {

    public static CompletableDeferred<Bitmap> createMapView(final Context context,
                                               final CoroutineScope coroutineScope,
                                               final Vec2I sizeDp,
                                               final MapLayerType mapType,
                                               final String language,
                                               final BoundsType bounds,
                                               final float preloadMarginPercent,
                                               final Function2 loadingCallback) {
        // The deferred is returned at once and is not completed in this method; the
        // RenderResultCallback built below holds it.
        final CompletableDeferred<Bitmap> result = CompletableDeferredKt.CompletableDeferred(null);

        final DataLoader vectorLayerProvider = new DataLoader(context);
        final AssetFontLoader fontLoader = new AssetFontLoader(context);

        // The map uses the EPSG:2056 coordinate system, and the camera bounds come from the given
        // bounds type.
        final MapConfig config = new MapConfig(CoordinateSystemFactory.Companion.getEpsg2056System());
        final RectCoord viewBounds = MapBounds.create(bounds);
        // Horizontal physical dpi serves as the pixel density for both the renderer and the map
        // interface, so they agree on scale.
        final float pixelDensity = context.getResources().getDisplayMetrics().xdpi;
        final SimpleMapView mapView = new SimpleMapView(context, coroutineScope, vectorLayerProvider, fontLoader, mapType, language, loadingCallback);
        final RenderResultCallback readyCallback = new RenderResultCallback(result, mapType);
        // The callback reports Pending before anything is scheduled.
        readyCallback.invoke(ReadyResult.Pending.INSTANCE);
        final OffscreenMapRenderer callbackHolder = new OffscreenMapRenderer(sizeDp, pixelDensity);
        SchedulerInterface scheduler = ThreadPoolScheduler.Companion.create();
        final MapInterface mapInterface = MapInterface.Companion.createWithOpenGl(config, scheduler, pixelDensity, false);
        mapInterface.setCallbackHandler(new MapCallbackHandler(callbackHolder));
        mapInterface.setBackgroundColor(new Color(1.0f, 1.0f, 1.0f, 1.0f));
        // The renderer gets the map interface before the render thread starts and before
        // requireMapInterface is called below.
        callbackHolder.mapInterface = mapInterface;

        // Each reference binds one of the renderer's onGlThreadResume, onGlThreadPause and
        // onGlThreadFinishing methods, so the thread's lifecycle events call back into this same
        // renderer.
        final GlRenderThread glRenderThread = new GlRenderThread(new ResumeReference(0, callbackHolder, OffscreenMapRenderer.class, "onGlThreadResume", "onGlThreadResume()V", 0), new PauseReference(0, callbackHolder, OffscreenMapRenderer.class, "onGlThreadPause", "onGlThreadPause()V", 0), new FinishingReference(0, callbackHolder, OffscreenMapRenderer.class, "onGlThreadFinishing", "onGlThreadFinishing()V", 0), true);
        // Finish interval, surface size and renderer are all set before onResume and start, so
        // they are in place when the thread begins.
        glRenderThread.glFinishInterval = 3;
        glRenderThread.setSize(sizeDp.getX(), sizeDp.getY());
        glRenderThread.renderer = callbackHolder;
        glRenderThread.onResume();
        glRenderThread.start();
        callbackHolder.renderThread = glRenderThread;
        mapView.invoke(callbackHolder);

        // The render task is queued last, after the thread is running and the map view has the
        // renderer; it receives the ready callback and the preload margin.
        callbackHolder.requireMapInterface().getScheduler().addTask(new RenderTask(coroutineScope, callbackHolder, viewBounds, readyCallback, preloadMarginPercent));

        return result;
    }

    /**
     * Creates a map view for the warning layer with a preload margin of 0.1.
     *
     * @param context the application context
     * @param coroutineScope the coroutine scope used when pausing/resuming the map
     * @param sizeDp the size of the map in dp
     * @param language the language to display
     * @param bounds the bounds limiting the camera view
     * @param loadingCallback a callback that's notified when the map either starts or stops loading new tiles
     * @param mask bits 0x10, 0x20 and 0x100 replace the map type, language and loading callback with null
     * @return the result of creating the map view
     */
    public static CompletableDeferred<Bitmap> createMapViewWithDefaults(final Context context,
                                                           final CoroutineScope coroutineScope,
                                                           final Vec2I sizeDp,
                                                           final String language,
                                                           final BoundsType bounds,
                                                           final Function2 loadingCallback,
                                                           final int mask) {
        final MapLayerType mapType;
        final String finalLanguage;
        Function2 finalLoadingCallback;
        // Example: mask 0x30 nulls the map type and language but keeps the loading callback.
        // Context, scope, size and bounds pass through whatever the mask holds.
        mapType = (mask & 0x10) != 0 ? null : MapLayerType.WARNUNGEN;
        finalLanguage = (mask & 0x20) != 0 ? null : language;
        finalLoadingCallback = (mask & 0x100) != 0 ? null : loadingCallback;
        return createMapView(context, coroutineScope, sizeDp, mapType, finalLanguage, bounds, 0.1f, finalLoadingCallback);
    }


}
