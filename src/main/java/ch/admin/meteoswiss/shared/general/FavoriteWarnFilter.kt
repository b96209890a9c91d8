package ch.admin.meteoswiss.shared.general

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

abstract class FavoriteWarnFilter {
    companion object {
        @JvmStatic
        external fun filterWarningsByPushconfig(warnings: ArrayList<WarnOverviewEntry>, pushConfig: ArrayList<PushConfigEntry>): ArrayList<WarnOverviewEntry>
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
