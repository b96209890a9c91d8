// Stand-in for the OpenGL render surface of the legacy map (a GLSurfaceView variant with its own
// render thread). There is no GL surface or thread: it draws no map, only a plain opaque fill (white,
// black in the dark theme). It keeps its renderer, whether it is resumed, and whether a frame was
// asked for.
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class RenderSurfaceView extends FrameLayout {
    public final Object renderLock = new Object();
    public final AtomicBoolean renderRequested = new AtomicBoolean(false);
    private GLSurfaceView.Renderer renderer;
    private boolean running;

    public RenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(ContextUtils.isDarkTheme(context) ? Color.BLACK : Color.WHITE);
    }

    public void setRenderer(GLSurfaceView.Renderer renderer) {
        this.renderer = renderer;
    }

    public GLSurfaceView.Renderer getRenderer() {
        return renderer;
    }

    public void onResume() {
        running = true;
    }

    public void onPause() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
