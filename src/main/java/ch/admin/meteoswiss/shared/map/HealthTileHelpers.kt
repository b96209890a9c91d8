/*
 * Declares native checks, called statically, that decide from a backend mode string and a
 * HomescreenDatabase whether the air-quality, pollen and snow layers are shown. A further check,
 * isOutsideOfBluehsaison, also takes the six pollen image URLs and the homescreen flag. CppProxy
 * wraps a native handle, rejects zero and registers itself with NativeObjectManager.
 */
package ch.admin.meteoswiss.shared.map

import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase
import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class HealthTileHelpers {
  class CppProxy private constructor (private val nativeRef: Long) : HealthTileHelpers() {
    private val destroyed: AtomicBoolean = AtomicBoolean(false)

    init {
      if (nativeRef == 0L) throw IllegalStateException("nativeRef is zero")
      NativeObjectManager.register(this, nativeRef)
    }

    companion object {
      @JvmStatic
      external fun nativeDestroy(nativeRef: Long)
    }
  }

  companion object {
    @JvmStatic
    external fun shouldShowAirquality(backendMode: String, database: HomescreenDatabase): Boolean

    @JvmStatic
    external fun shouldShowPollen(backendMode: String, database: HomescreenDatabase): Boolean

    @JvmStatic
    external fun shouldShowSnow(backendMode: String, database: HomescreenDatabase): Boolean

    @JvmStatic
    external fun isOutsideOfBluehsaison(backendMode: String, pollenAllImgUrl: String, pollenALNUImgUrl: String, pollenPOACImgUrl: String, pollenAMBRImgUrl: String, pollenBETUImgUrl: String, pollenHASELImgUrl: String, database: HomescreenDatabase, isHomescreen: Boolean): Boolean
  }
}
