/*
 * Hosts the map's OpenGL surface, acting as its own GLSurfaceView renderer and forwarding surface,
 * frame and touch callbacks to a MapViewRenderer. Touches become one reused TouchEvent whose
 * pointer list is refilled for each event. The host must call resumeRendering before the surface
 * is created, or onSurfaceCreated throws. Resuming also starts the renderer's bitmap loader and
 * timer threads from a task queued with queueOnRenderThread. Monticola mode throttles drawing to
 * at most one frame every 15 ms.
 */
package ch.admin.meteoswiss.view.map;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.TouchAction;
import ch.admin.meteoswiss.shared.map.TouchEvent;
import ch.admin.meteoswiss.shared.map.TouchLocation;

import glview.GLRenderView;
import glview.RenderCallback;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 
 * Needs to be paused / resumed from the application the same way as a GLSurfaceView.
 *
 */
public class MapView extends GLRenderView implements GLSurfaceView.Renderer {

    public boolean resumed;
    /**
     * Same list object as touchEvent's pointers; cleared and refilled per handled touch, so
     * readers only ever see the latest pointers.
     */
    public ArrayList<TouchLocation> pointers;
    public TouchEvent touchEvent;
    public boolean monticolaMode;
    public long lastFrameTime;
	public final MapViewRenderer renderer;
    public boolean touchable;


    public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pointers = new ArrayList<TouchLocation>(10);
		// The action stays null until the first down, move or up arrives.
		touchEvent = new TouchEvent(pointers, null);
		resumed = false;
		monticolaMode = false;

		// Placeholder pointer at the origin; onTouchEvent clears it before the first event is
		// forwarded.
		pointers.add(new TouchLocation(0, 0));
        setRenderer(this);
        touchable = true;

		// The callback's invalidate posts a redraw request from any thread, which lands in the
		// overridden invalidate and so reaches scheduleRender.
		renderer = MapViewRenderer.create(new RenderCallback(context) {
			
			@Override
			public void invalidate() {
				MapView.this.postInvalidate();
			}
		}, getResources().getDisplayMetrics().density);
	}

    private void startRenderThreads() {
        new Thread(renderer::runBitmapLoaderThread).start();
        new Thread(renderer::runTimerThread).start();
    }

	public MapViewRenderer getMapViewRenderer() {
		return renderer;
	}

	/**
	 * Forward onPause event to the MapView.
	 */
	public void pauseRendering() {
        queueOnRenderThread(renderer::doPause, true);
    }

    /**
     * Forward onResume event to the MapView.
     */
    public void resumeRendering() {
        // resumed is never reset by pauseRendering, so one resume satisfies every later surface
        // creation check.
        resumed = true;
        queueOnRenderThread(this::startRenderThreads, false);
    }

	@Override
	public void invalidate() {
		super.invalidate();
		scheduleRender();
	}


	@Override
	public void onDrawFrame(GL10 gl) {
        if (monticolaMode) {
            long currentFrameTime = System.currentTimeMillis();
            // For example, with the last frame at 1000 ms and now at 1006 ms, 6 ms have passed, so
            // the GL thread sleeps 9 ms before drawing.
            if (currentFrameTime - lastFrameTime < 15) {
                // Draw at most one frame every 15 ms
                try {
                    Thread.sleep(15 - (currentFrameTime - lastFrameTime));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // The time is taken after the sleep, so the next 15 ms gap counts from this draw.
            lastFrameTime = System.currentTimeMillis();
            renderer.onDrawFrame();
        } else {
            renderer.onDrawFrame();
        }
    }

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		renderer.onSurfaceChanged(width, height);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		renderer.onSurfaceCreated();
		// The check runs after the renderer's surface setup, so a missing resume is only reported
		// once a surface exists.
		if (!resumed) {
			throw new IllegalStateException("MapView not resumed! You have to forward the onResume/onPause events from your fragment/activity to the MapView!");
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed for parent views.
        if (!touchable) return false;

		TouchAction action;
        // The action is not masked, so cancel and extra-finger down or up values fall to null;
        // they are consumed but never forwarded.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                action = TouchAction.DOWN;
                break;
            case MotionEvent.ACTION_UP:
                action = TouchAction.UP;
                break;
            case MotionEvent.ACTION_MOVE:
                action = TouchAction.MOVE;
                break;
            default:
                action = null;
        }
        if (action != null) {
            touchEvent.setAction(action);
            pointers.clear();
            for (int i = 0; i < event.getPointerCount(); i++) {
                pointers.add(new TouchLocation(event.getX(i), event.getY(i)));
            }
            renderer.onTouchEvent(touchEvent);
        }
        // Always consuming keeps later events of the gesture coming to this view.
        return true;
    }

    public void setMapTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * When Monticola mode is enabled, frames are drawn at most once every 15 ms.
     */
    public void setMonticola(boolean monticolaEnabled) {
        monticolaMode = monticolaEnabled;
        if (monticolaEnabled) {
            // Resets the base time so the first throttled frame is measured from enabling, not
            // from a stale time.
            lastFrameTime = System.currentTimeMillis();
        }
    }
}
