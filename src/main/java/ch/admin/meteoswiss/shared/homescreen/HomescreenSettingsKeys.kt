package ch.admin.meteoswiss.shared.homescreen

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each key is fetched from native code on every call. Nothing here caches the strings.
 */
abstract class HomescreenSettingsKeys {
    companion object {
        @JvmStatic
        external fun plzKey(): String

        @JvmStatic
        external fun plzNameKey(): String

        @JvmStatic
        external fun weatherStationKey(): String

        @JvmStatic
        external fun dangerTypesKey(): String

        @JvmStatic
        external fun healthModeKey(): String

        @JvmStatic
        external fun airqualityTypesKey(): String

        @JvmStatic
        external fun snowTypesKey(): String

        @JvmStatic
        external fun pollenTypesKey(): String

        @JvmStatic
        external fun textLanguageKey(): String

        @JvmStatic
        external fun pushConfigKey(): String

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
     * This proxy declares no methods of its own, only the handle and its registration.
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
            // Same rule as the other proxies: a zero nativeRef throws before NativeObjectManager
            // sees it.
            if (nativeRef == 0L) throw IllegalStateException("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

    }
}
