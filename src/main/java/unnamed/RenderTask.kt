/*
 * Map-scheduler task that, when run, launches a coroutine on the Default dispatcher to obtain the
 * offscreen map and request a ready frame for the stored bounds and zoom. The result goes through
 * a LayerReadyCallback built from the coroutine context, the map holder, the result callback and a
 * semaphore. run itself returns as soon as the coroutine is launched.
 */
package unnamed

import io.ralmetra.mapscore.shared.map.coordinates.RectCoord
import io.ralmetra.mapscore.shared.map.scheduling.ExecutionEnvironment
import io.ralmetra.mapscore.shared.map.scheduling.TaskConfig
import io.ralmetra.mapscore.shared.map.scheduling.TaskInterface
import io.ralmetra.mapscore.shared.map.scheduling.TaskPriority
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import java.util.concurrent.Semaphore

class RenderTask(
    private val scope: CoroutineScope,
    private val mapHolder: OffscreenMapRenderer,
    private val bounds: RectCoord,
    private val callback: RenderResultCallback,
    private val zoom: Float,
) : TaskInterface() {

    /**
     * The task is scheduled with normal priority in the graphics execution environment.
     */
    override fun getConfig(): TaskConfig = TaskConfig(
        "render_task_start",
        0,
        TaskPriority.NORMAL,
        ExecutionEnvironment.GRAPHICS,
    )

    override fun run() {
        scope.launch(Dispatchers.Default) {
            // Fair semaphore with zero permits; here it is only handed to the callback, so any
            // acquire or release happens there.
            val semaphore = Semaphore(0, true)
            // obtain map instance
            val mapInterface = mapHolder.requireMapInterface()
            // create an onDrawReadyInterface
            val onDrawReadyCallback = LayerReadyCallback(currentCoroutineContext(), mapHolder, callback, semaphore)
            // call drawReadyFrame()
            mapInterface.drawReadyFrame(bounds, zoom, 20f, onDrawReadyCallback)
        }
    }
}
