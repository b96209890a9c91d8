// Stand-in for the map SDK's map view (an OpenGL surface driving the native renderer). No GL
// surface: the view draws no map, only the background colour set on it, as a plain opaque fill, and
// it takes the touches on it. It holds the map its subclass sets up, follows the lifecycle it is
// given (resume/pause the map) and keeps what is set on it.
package unnamed

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.ralmetra.mapscore.shared.graphics.common.Color
import io.ralmetra.mapscore.shared.map.MapInterface
import io.ralmetra.mapscore.shared.map.TouchHandlerInterface
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

open class BaseMapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    GLSurfaceView.Renderer, DefaultLifecycleObserver {

    var mapInterface: MapInterface? = null
    var touchHandler: TouchHandlerInterface? = null
    var state = MapState.UNINITIALIZED
    var lifecycle: Lifecycle? = null
    var renderer: GLSurfaceView.Renderer? = null
        private set
    var enforcedFinishInterval: Int? = null
        private set

    fun requireMapInterface(): MapInterface = mapInterface ?: error("Map is not setup or already destroyed!")

    fun setRenderer(renderer: GLSurfaceView.Renderer) {
        this.renderer = renderer
    }

    fun setEnforcedFinishInterval(interval: Int?) {
        enforcedFinishInterval = interval
    }

    fun setBackgroundColor(color: Color) {
        requireMapInterface().setBackgroundColor(color)
        setBackgroundColor(android.graphics.Color.argb(color.a, color.r, color.g, color.b))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = true

    override fun onResume(owner: LifecycleOwner) {
        mapInterface?.resume()
        state = MapState.RESUMED
    }

    override fun onPause(owner: LifecycleOwner) {
        mapInterface?.pause()
        state = MapState.PAUSED
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        lifecycle = null
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
    }

    override fun onDrawFrame(gl: GL10?) {
    }
}
