package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The static entry points are implemented in native code and only declared here.
 */
abstract class WarningHelper {
    /**
     * Wraps a native handle. A zero handle is rejected before it is registered.
     */
    class CppProxy private constructor(nativeRef: Long) : WarningHelper()
    {
        private val destroyed = AtomicBoolean(false)
        private val nativeRef: Long
        init {
            if (nativeRef == 0L) throw RuntimeException("nativeRef is zero")
            this.nativeRef = nativeRef
            // The handle is registered with NativeObjectManager together with this proxy.
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }

    companion object {

        @JvmStatic
        external fun getMaxLevelAirport(data: FlughafenSeenData): Int



        @JvmStatic
        external fun getMaxLevelOverview(type: Int, data: HashMap<Int, HashMap<Int, WarningOverviewEntry>>): Int



        @JvmStatic
        external fun getMaxLevelLake(data: FlughafenSeenData): Int



        @JvmStatic
        external fun getSingleAvalancheBulletin(data: HashMap<Int, ArrayList<WarningEntry>>, links: ArrayList<WarnLink>): WarningEntry?



        @JvmStatic
        external fun getMaxLevel(types: ArrayList<Int>, data: HashMap<Int, ArrayList<WarningEntry>>): Int

    }
}
