// Stand-in for the map SDK's map (native OpenGL renderer). It draws nothing; it keeps the state
// the app reads back: its layers in order, camera, scheduler, callback handler, background colour.
package io.ralmetra.mapscore.shared.map;

import io.ralmetra.mapscore.shared.graphics.RenderingContextInterface;
import io.ralmetra.mapscore.shared.graphics.common.Color;
import io.ralmetra.mapscore.shared.map.coordinates.RectCoord;
import io.ralmetra.mapscore.shared.map.scheduling.SchedulerInterface;

import java.util.ArrayList;

public class MapInterface {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public MapInterface createWithOpenGl(MapConfig mapConfig, SchedulerInterface scheduler, float pixelDensity, boolean is3d) {
            return MapInterface.createWithOpenGl(mapConfig, scheduler, pixelDensity, is3d);
        }
    }

    public static MapInterface createWithOpenGl(MapConfig mapConfig, SchedulerInterface scheduler, float pixelDensity, boolean is3d) {
        return new MapInterface(mapConfig, scheduler, pixelDensity);
    }

    private final MapConfig mapConfig;
    private final SchedulerInterface scheduler;
    private final float pixelDensity;
    private final MapCameraInterface camera;
    private final ArrayList<LayerInterface> layers = new ArrayList<>();
    private final TouchHandlerInterface touchHandler = new TouchHandlerInterface();
    private final RenderingContextInterface renderingContext = new RenderingContextInterface();
    private MapCallbackInterface callbackHandler;
    private Color backgroundColor;
    private boolean paused;

    private MapInterface(MapConfig mapConfig, SchedulerInterface scheduler, float pixelDensity) {
        this.mapConfig = mapConfig;
        this.scheduler = scheduler;
        this.pixelDensity = pixelDensity;
        this.camera = new MapCameraInterface(mapConfig);
    }

    public MapConfig getMapConfig() {
        return mapConfig;
    }

    public SchedulerInterface getScheduler() {
        return scheduler;
    }

    public float getPixelDensity() {
        return pixelDensity;
    }

    public MapCameraInterface getCamera() {
        return camera;
    }

    public TouchHandlerInterface getTouchHandler() {
        return touchHandler;
    }

    public RenderingContextInterface getRenderingContext() {
        return renderingContext;
    }

    public void setCallbackHandler(MapCallbackInterface callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    public MapCallbackInterface getCallbackHandler() {
        return callbackHandler;
    }

    public void setBackgroundColor(Color color) {
        backgroundColor = color;
        invalidate();
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public ArrayList<LayerInterface> getLayers() {
        synchronized (layers) {
            return new ArrayList<>(layers);
        }
    }

    public void addLayer(LayerInterface layer) {
        insertLayerAt(layer, Integer.MAX_VALUE);
    }

    /** An index past the end appends, as the renderer does. */
    public void insertLayerAt(LayerInterface layer, int atIndex) {
        synchronized (layers) {
            layers.remove(layer);
            layers.add(Math.max(0, Math.min(atIndex, layers.size())), layer);
        }
        layer.onAdded(this);
        invalidate();
    }

    public void removeLayer(LayerInterface layer) {
        boolean removed;
        synchronized (layers) {
            removed = layers.remove(layer);
        }
        if (removed) {
            layer.onRemoved();
            invalidate();
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    /** Moves the camera onto the bounds and reports a ready frame: the stand-in has nothing left to draw. */
    public void drawReadyFrame(RectCoord bounds, float paddingPc, float timeout, MapReadyCallbackInterface callbacks) throws InterruptedException {
        camera.setBounds(bounds);
        callbacks.stateDidUpdate(LayerReadyState.READY);
    }

    private void invalidate() {
        MapCallbackInterface handler = callbackHandler;
        if (handler != null) {
            handler.invalidate();
        }
    }
}
