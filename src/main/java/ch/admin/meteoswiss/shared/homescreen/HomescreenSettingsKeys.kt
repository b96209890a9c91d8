/*
 * Supplies the string keys used for tile settings. Ten keys are constants defined in Kotlin, and
 * four are fetched from the native library. CppProxy wraps a native handle but adds no operations
 * of its own.
 */
package ch.admin.meteoswiss.shared.homescreen

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The keys of the tile settings in HomescreenDatabase.
 */
abstract class HomescreenSettingsKeys {
    /**
     * JvmStatic exposes each key as a static method to Java callers and to native code.
     */
    companion object {
        @JvmStatic
        fun plzKey(): String = "plz"

        @JvmStatic
        fun plzNameKey(): String = "plzName"

        @JvmStatic
        fun weatherStationKey(): String = "weatherStation"

        @JvmStatic
        fun dangerTypesKey(): String = "dangerTypes"

        @JvmStatic
        fun healthModeKey(): String = "healthMode"

        @JvmStatic
        fun airqualityTypesKey(): String = "airqualityTypes"

        @JvmStatic
        fun snowTypesKey(): String = "snowTypes"

        @JvmStatic
        fun pollenTypesKey(): String = "pollenTypes"

        @JvmStatic
        fun textLanguageKey(): String = "textLanguage"

        @JvmStatic
        fun pushConfigKey(): String = "pushConfig"

        /**
         * External, so the value comes from the native library, which must be loaded first;
         * otherwise the call throws UnsatisfiedLinkError.
         */
        @JvmStatic
        external fun textKeyKey(): String

        @JvmStatic
        external fun currentWeatherUsesGpsKey(): String

        @JvmStatic
        external fun weekForecastUsesGpsKey(): String

        @JvmStatic
        external fun weekForecastPlzKey(): String
    }


    /**
     * Only validates and registers its handle; it inherits nothing callable apart from the
     * companion keys.
     */
    class CppProxy private constructor(
        private val nativeRef: Long
    ) : HomescreenSettingsKeys() {

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // Rejects a zero handle before it is registered with NativeObjectManager.
            if (nativeRef == 0L) throw IllegalStateException("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

    }
}
