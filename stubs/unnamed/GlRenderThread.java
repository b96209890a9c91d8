// Stand-in for the map SDK's OpenGL render thread (the thread behind a GL surface, here an off-screen
// one). There is no EGL context: the thread calls its renderer as a GL thread would (surface created
// and sized, then a frame about every 16 ms while resumed), runs a task handed to it before the next
// frame, and tells its owner when it resumes, pauses and ends.
package unnamed;

import android.opengl.GLSurfaceView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class GlRenderThread extends Thread {
    private static final long FRAME_MS = 16;

    public int glFinishInterval;
    public GLSurfaceView.Renderer renderer;
    /** Run on this thread before the next frame, then dropped. */
    public volatile Runnable pendingTask;
    public final boolean continuous;
    private final Function0<Unit> onResumed;
    private final Function0<Unit> onPaused;
    private final Function0<Unit> onFinishing;
    private int width;
    private int height;
    private boolean sizeChanged;
    private boolean resumed;
    private boolean running;
    private boolean finishing;
    private boolean surfaceCreated;

    public GlRenderThread(Function0<Unit> onResumed, Function0<Unit> onPaused, Function0<Unit> onFinishing, boolean continuous) {
        super("GlRenderThread");
        setDaemon(true);
        this.onResumed = onResumed;
        this.onPaused = onPaused;
        this.onFinishing = onFinishing;
        this.continuous = continuous;
    }

    public synchronized void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        sizeChanged = true;
        notifyAll();
    }

    public synchronized void onResume() {
        resumed = true;
        notifyAll();
    }

    public synchronized void onPause() {
        resumed = false;
        notifyAll();
    }

    /** Asks the thread to end; it tells onFinishing as it ends. */
    public synchronized void finish() {
        finishing = true;
        notifyAll();
    }

    @Override
    public void run() {
        try {
            while (step()) {
                synchronized (this) {
                    if (!finishing) {
                        wait(FRAME_MS);
                    }
                }
            }
        } catch (InterruptedException e) {
            // ends the thread like finish()
        } finally {
            onFinishing.invoke();
        }
    }

    /** One turn of the loop: lifecycle changes, the handed task, a frame. False once finishing. */
    private boolean step() throws InterruptedException {
        boolean resume;
        boolean pause;
        boolean sized;
        int w;
        int h;
        synchronized (this) {
            while (!finishing && !resumed && !running) {
                wait();
            }
            if (finishing) {
                return false;
            }
            resume = resumed && !running;
            pause = !resumed && running;
            running = resumed;
            sized = sizeChanged;
            sizeChanged = false;
            w = width;
            h = height;
        }
        if (pause) {
            onPaused.invoke();
            return true;
        }
        if (resume) {
            if (!surfaceCreated) {
                renderer.onSurfaceCreated(null, null);
                surfaceCreated = true;
            }
            onResumed.invoke();
        }
        if (sized) {
            renderer.onSurfaceChanged(null, w, h);
        }
        Runnable task = pendingTask;
        if (task != null) {
            pendingTask = null;
            task.run();
        }
        renderer.onDrawFrame(null);
        return true;
    }
}
