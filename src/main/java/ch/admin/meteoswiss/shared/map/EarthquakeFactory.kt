/*
 * Supplies earthquake polygon layers: earthquakeLayer builds an EarthquakeLayer in Kotlin from the
 * point list and the dark-mode flag, while CppProxy only wraps and registers a native handle.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import io.ralmetra.mapscore.shared.map.layers.polygon.PolygonLayerInterface
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ExceptionUtils

abstract class EarthquakeFactory {
  class CppProxy : EarthquakeFactory {
    private val nativeRef: Long

    private val destroyed: AtomicBoolean

    private constructor(nativeRef: Long) {
      // A zero handle is refused through ExceptionUtils before the proxy registers itself with
      // NativeObjectManager.
      if (nativeRef == 0L) {
        ExceptionUtils.throwIllegalState("nativeRef is zero")
      }
      this.destroyed = AtomicBoolean(false)
      this.nativeRef = nativeRef
      NativeObjectManager.register(this, nativeRef)
    }

    companion object {
      @JvmStatic
      external fun nativeDestroy(nativeRef: Long)
    }
  }

  companion object {
    @JvmStatic
    fun earthquakeLayer(
      earthquakes: ArrayList<EarthquakePoint>?,
      darkMode: Boolean
    ): PolygonLayerInterface? = EarthquakeLayer(earthquakes, darkMode)
  }
}
