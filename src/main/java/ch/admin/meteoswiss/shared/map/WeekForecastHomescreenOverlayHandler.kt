/*
 * Declares a handler that is set up with a MetadataDatabase and a WeekForecastHomescreenMode and
 * then receives forecast records keyed by Int. Its CppProxy forwards both calls, with its native
 * handle, to external functions.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager

import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ExceptionUtils

abstract class WeekForecastHomescreenOverlayHandler {
    abstract fun initLabels(database: MetadataDatabase, mode: WeekForecastHomescreenMode): Unit

    abstract fun setData(data: HashMap<Int, WeekForecastData>): Unit

    /**
     * The constructor is private, so a proxy is made only with a native handle; zero is rejected
     * and the proxy is registered with NativeObjectManager.
     */
    class CppProxy private constructor(private val nativeRef: Long) : WeekForecastHomescreenOverlayHandler() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            if(nativeRef == 0L) ExceptionUtils.throwIllegalState("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun initLabels(database: MetadataDatabase, mode: WeekForecastHomescreenMode): Unit {
            assert(!this.destroyed.get()) {"trying to use a destroyed object"}
            native_initLabels(this.nativeRef, database, mode)
        }

        private external fun native_initLabels(_nativeRef: Long, database: MetadataDatabase, mode: WeekForecastHomescreenMode): Unit

        /**
         * Passes the whole map in one call, one WeekForecastData per Int key.
         */
        override fun setData(data: HashMap<Int, WeekForecastData>): Unit {
            assert(!this.destroyed.get()) {"trying to use a destroyed object"}
            native_setData(this.nativeRef, data)
        }

        private external fun native_setData(_nativeRef: Long, data: HashMap<Int, WeekForecastData>): Unit
    }
}
