/*
 * OpenGL map view that serves as its own GLSurfaceView renderer and forwards surface setup, size
 * changes, frames and touches to a MapViewRenderer. The renderer's tile source requests redraws
 * through postInvalidate. invalidate then flags a pending render and wakes the render lock. The
 * hosting screen must call resume before the surface is created, otherwise onSurfaceCreated
 * reports an illegal state. Touch input is turned into TouchEventMch values, and monticola mode
 * spaces frames at least 15 ms apart.
 */
package ch.admin.meteoswiss.view.map;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.TouchActionMch;
import ch.admin.meteoswiss.shared.map.TouchEventMch;
import ch.admin.meteoswiss.shared.map.TouchLocation;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import unnamed.ExceptionUtils;
import unnamed.ContextUtils;
import unnamed.RenderSurfaceView;
import unnamed.MapTileRenderer;

public class LegacyMapView extends RenderSurfaceView implements GLSurfaceView.Renderer {

    /**
     * Pointer index where the touch loop starts.
     */
    public static final int defaultIndex = 0;
    /**
     * Wall-clock time of the last throttled frame. It is read only in monticola mode.
     */
    public long lastFrameTime;

    public LegacyMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Seeds one location so that the initial UP event holds a pointer.
        touchLocations.add(new TouchLocation(0f, 0f));
        // Registers this view as its own renderer, so the GL callbacks below receive the frames.
        setRenderer(this);
        touchEnabled = true;
        mapViewRenderer = MapViewRenderer.create(
                new MapTileRenderer(context) {
                    @Override
                    public final void invalidate() {
                        // postInvalidate lets the tile renderer request a redraw from any thread,
                        // and it ends in the invalidate override below.
                        LegacyMapView.this.postInvalidate();
                    }
                },
                getResources().getDisplayMetrics().density
        );
        // Dark mode is read from the theme only once, at construction.
        mapViewRenderer.setDarkMode(ContextUtils.isDarkTheme(context));
    }

    public final ArrayList<TouchLocation> touchLocations = new ArrayList<>(10);
    public TouchEventMch touchEvent = new TouchEventMch(touchLocations, TouchActionMch.UP);
    public final MapViewRenderer mapViewRenderer;
    /**
     * Set by resume and never cleared by pause, so onSurfaceCreated accepts a surface that is
     * recreated after a pause.
     */
    public boolean resumed =false;
    public boolean monticolaMode = false;
    public boolean touchEnabled;

    public MapViewRenderer getMapViewRenderer() {
        return mapViewRenderer;
    }

    @Override
    public final void invalidate() {
        super.invalidate();
        // Besides the normal view invalidation, this flags a pending render and wakes a thread
        // waiting on renderLock.
        renderRequested.set(true);
        synchronized (renderLock) {
            renderLock.notify();
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        if (monticolaMode) {
            // Example: if the last frame started 6 ms ago, the thread sleeps 9 ms before drawing.
            long frameTime = 15;
            long sleepTime = (System.currentTimeMillis() - lastFrameTime);
            if (sleepTime < frameTime) {
                try {
                    Thread.sleep(frameTime - sleepTime);
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the frame is still drawn.
                    e.printStackTrace();
                }
            }
            lastFrameTime = System.currentTimeMillis();
            mapViewRenderer.onDrawFrame();
        } else {
            mapViewRenderer.onDrawFrame();
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        mapViewRenderer.onSurfaceChanged(width, height);
    }

    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        mapViewRenderer.onSurfaceCreated();

        // Checked after the renderer's own setup, so that setup runs even when resume was never
        // called.
        if (!resumed) {
            ExceptionUtils.throwIllegalState("MapView not resumed! You have to forward the onResume/onPause events from your fragment/activity to the MapView!");
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEventMch) {
        // Returning false lets touches pass to the views underneath while the map is not
        // touchable.
        if (!touchEnabled) {
            return false;
        }

        TouchActionMch touchActionMch = null;
        // The action is compared unmasked, so only UP, DOWN and MOVE are mapped. CANCEL and
        // secondary-pointer down or up leave it null.
        switch (motionEventMch.getAction()) {
            case MotionEvent.ACTION_UP:
                touchActionMch = TouchActionMch.UP;
                break;
            case MotionEvent.ACTION_DOWN:
                touchActionMch = TouchActionMch.DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                touchActionMch = TouchActionMch.MOVE;
                break;
        }

        if (touchActionMch != null) {
            // Keeps the current pointer data and only swaps in the new action.
            touchEvent = touchEvent.copy((touchEvent.getPointer()), touchActionMch);
            touchLocations.clear();
            // Adds one location per pointer, in pointer-index order.
            for (int i = defaultIndex; i < motionEventMch.getPointerCount(); i++) {
                touchLocations.add(new TouchLocation(motionEventMch.getX(i), motionEventMch.getY(i)));
            }
            mapViewRenderer.onTouchEvent(touchEvent);
        }
        // Consumes every event while the map is touchable, unmapped actions included, so the rest
        // of the gesture keeps arriving.
        return true;
    }

    /** Forwards the screen's resume: rendering runs again. */
    public void resume() {
        resumed = true;
        onResume();
    }

    /** Forwards the screen's pause: rendering stops. */
    public void pause() {
        onPause();
    }

    public void setMapTouchable(boolean touchable) {
        touchEnabled = touchable;
    }

    public void setMonticola(boolean monticola) {
        monticolaMode = monticola;
        // Restarting the clock makes the first throttled frame count from this switch rather than
        // from an old timestamp.
        if (monticola) {
            lastFrameTime = System.currentTimeMillis();
        }
    }

}
