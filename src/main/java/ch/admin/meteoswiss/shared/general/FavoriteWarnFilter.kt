/*
 * Filters warning entries against a push configuration in plain Kotlin, with no native call.
 * CppProxy only checks, registers and holds a native handle.
 */
package ch.admin.meteoswiss.shared.general

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

abstract class FavoriteWarnFilter {
    companion object {
        /**
         * Example: a warning of type 3 at level 2 is kept if some entry has warnType 3 and
         * warnLevel 2 or lower. A warning whose type has no entry is dropped, an empty pushConfig
         * gives an empty list, and kept warnings stay in their input order.
         */
        @JvmStatic
        // keeps the warnings at or above the level that the push configuration of their type asks for
        fun filterWarningsByPushconfig(warnings: ArrayList<WarnOverviewEntry>, pushConfig: ArrayList<PushConfigEntry>): ArrayList<WarnOverviewEntry> =
            warnings.filterTo(ArrayList()) { w -> pushConfig.any { it.warnType == w.warnType && w.warnLevel >= it.warnLevel } }
    }

    class CppProxy private constructor(private val nativeRef: Long) : FavoriteWarnFilter() {
        private val destroyed = AtomicBoolean(false)

        init {
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
