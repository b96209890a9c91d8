// Stand-in for the map SDK's off-screen map renderer: the GL renderer that a GlRenderThread drives to
// draw a map of a given size, with the hooks its owner uses to wait for a frame. There is no GL:
// a frame draws nothing, and the awaited frame is read back through frameTask, as a blank bitmap of
// the renderer's size.
package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import io.ralmetra.mapscore.shared.graphics.common.Vec2I;
import io.ralmetra.mapscore.shared.map.MapInterface;

import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class OffscreenMapRenderer implements GLSurfaceView.Renderer {
    public final Vec2I size;
    public final float pixelDensity;
    public volatile MapInterface mapInterface;
    public volatile GlRenderThread renderThread;
    /** Set by the owner: once pendingFrames more frames are drawn, frameTask reads the frame back and frameListener is told. */
    public volatile Executor2 frameTask;
    public volatile ReadyReleaser frameListener;
    public volatile AtomicInteger pendingFrames;
    /** The frame read back last; null when none could be (a size of 0). */
    public volatile Bitmap frame;

    public OffscreenMapRenderer(Vec2I size, float pixelDensity) {
        this.size = size;
        this.pixelDensity = pixelDensity;
    }

    public MapInterface requireMapInterface() {
        MapInterface map = mapInterface;
        if (map == null) {
            throw new IllegalStateException("Map is not setup or already destroyed!");
        }
        return map;
    }

    public void onGlThreadResume() {
        MapInterface map = mapInterface;
        if (map != null) {
            map.resume();
        }
    }

    public void onGlThreadPause() {
        MapInterface map = mapInterface;
        if (map != null) {
            map.pause();
        }
    }

    /** The map stops with its thread. */
    public void onGlThreadFinishing() {
        onGlThreadPause();
    }

    /** Ends the render thread (it then calls onGlThreadFinishing). */
    public void release() {
        GlRenderThread thread = renderThread;
        renderThread = null;
        if (thread != null) {
            thread.finish();
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        AtomicInteger pending = pendingFrames;
        ReadyReleaser listener = frameListener;
        if (pending == null || listener == null || pending.decrementAndGet() != 0) {
            return;
        }
        frameListener = null;
        try {
            frame = frameTask.capture(size.getX(), size.getY());
        } catch (IllegalArgumentException e) {
            frame = null;
        }
        listener.complete();
    }
}
