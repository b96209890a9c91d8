// Stand-in for the map SDK's GPS layer (Android side of its native GPS renderer): keeps the mode
// the app sets and the lifecycle it follows. It shows no position, so it asks the location
// provider for none.
package unnamed

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import io.ralmetra.gps.shared.gps.GpsLayerInterface
import io.ralmetra.gps.shared.gps.GpsMode
import io.ralmetra.gps.shared.gps.GpsStyleInfoInterface

class GpsLayer(context: Context, style: GpsStyleInfoInterface, val locationProvider: Any) {
    private val layerInterface = GpsLayerInterface.create(style)

    var lifecycle: Lifecycle? = null
    val observer: LifecycleObserver = object : DefaultLifecycleObserver {}

    fun layer(): GpsLayerInterface = layerInterface

    fun setMode(mode: GpsMode) {
        layerInterface.mode = mode
    }
}
