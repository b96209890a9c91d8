/*
 * Declares a handler set up by initLabels with a MetadataDatabase and the usePlz flag. It is fed a
 * map from Int keys to lists of WeekForecastData and steered by hiding and a selected day.
 * CppProxy implements all four by passing its nativeRef and the arguments to matching external
 * functions; the shown code checks no order among these calls.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ExceptionUtils

abstract class WeekForecastOverlayHandler {
    abstract fun initLabels(database: MetadataDatabase, usePlz: Boolean): Unit

    abstract fun setData(data: HashMap<Int, ArrayList<WeekForecastData>>): Unit

    abstract fun setHidden(hidden: Boolean): Unit

    abstract fun setSelectedDay(day: Int): Unit

    /**
     * Construction rejects a zero handle and registers the proxy and its handle with
     * NativeObjectManager before any method can run.
     */
    class CppProxy private constructor(private val nativeRef: Long) : WeekForecastOverlayHandler() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            if(nativeRef == 0L) ExceptionUtils.throwIllegalState("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun initLabels(database: MetadataDatabase, usePlz: Boolean): Unit {
            assert(!this.destroyed.get()) {"trying to use a destroyed object"}
            native_initLabels(this.nativeRef, database, usePlz)
        }

        private external fun native_initLabels(_nativeRef: Long, database: MetadataDatabase, usePlz: Boolean): Unit

        /**
         * Each key maps to a list, so several WeekForecastData per key travel in one call, unlike
         * the homescreen handler's single record per key.
         */
        override fun setData(data: HashMap<Int, ArrayList<WeekForecastData>>): Unit {
            assert(!this.destroyed.get()) {"trying to use a destroyed object"}
            native_setData(this.nativeRef, data)
        }

        private external fun native_setData(_nativeRef: Long, data: HashMap<Int, ArrayList<WeekForecastData>>): Unit

        override fun setHidden(hidden: Boolean): Unit {
            assert(!this.destroyed.get()) {"trying to use a destroyed object"}
            native_setHidden(this.nativeRef, hidden)
        }

        private external fun native_setHidden(_nativeRef: Long, hidden: Boolean): Unit

        /**
         * The day value is passed on as given, with no range check on this side.
         */
        override fun setSelectedDay(day: Int): Unit {
            assert(!this.destroyed.get()) {"trying to use a destroyed object"}
            native_setSelectedDay(this.nativeRef, day)
        }

        private external fun native_setSelectedDay(_nativeRef: Long, day: Int): Unit
    }
}
