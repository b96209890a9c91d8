/*
 * Declares native functions, called statically, that decide whether a pollen, snow or air-quality
 * map image should be downloaded and which of the passed image URLs to fetch. Each decision takes
 * a backend mode string, a HomescreenDatabase and whether the call is for the homescreen. All the
 * logic lives in native code, and Kotlin only declares the signatures. The nested CppProxy holds a
 * native handle and registers itself with NativeObjectManager when it is built.
 */
package ch.admin.meteoswiss.shared.map

import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase
import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class HealthRequestHelper {
  class CppProxy private constructor (private val nativeRef: Long) : HealthRequestHelper() {
    private val destroyed: AtomicBoolean = AtomicBoolean(false)

    init {
      // A zero handle throws IllegalStateException before registration, so each registered proxy
      // has a nonzero handle.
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
    external fun shouldDownloadPollenImage(backendMode: String, database: HomescreenDatabase, isHomescreen: Boolean): Boolean

    @JvmStatic
    external fun shouldDownloadSnowImage(backendMode: String, database: HomescreenDatabase, isHomescreen: Boolean): Boolean

    @JvmStatic
    external fun shouldDownloadAirqualityImage(backendMode: String, database: HomescreenDatabase, isHomescreen: Boolean): Boolean

    @JvmStatic
    external fun pollenImageToDownload(backendMode: String, pollenAllImgUrl: String, pollenALNUImgUrl: String, pollenPOACImgUrl: String, pollenAMBRImgUrl: String, pollenBETUImgUrl: String, pollenHASELImgUrl: String, database: HomescreenDatabase, isHomescreen: Boolean): String

    @JvmStatic
    external fun airqualityImageToDownload(backendMode: String, indexImgUrl: String, imageUrl2: String, imageUrl3: String, imageUrl4: String, database: HomescreenDatabase, isHomescreen: Boolean): String

    @JvmStatic
    external fun snowImageToDownload(backendMode: String, schneeGesamtUrl: String, schnee24hUrl: String, schnee48hUrl: String, schnee72hUrl: String, database: HomescreenDatabase, isHomescreen: Boolean): String
  }
}
