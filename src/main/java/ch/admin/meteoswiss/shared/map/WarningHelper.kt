/*
 * Computes the highest warning level across several warning collections and returns 0 when nothing
 * matches. getMaxLevelOverview runs in native code, while the others filter and flatten the passed
 * maps in Kotlin. CppProxy wraps a native handle.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Warning levels over several warnings; 0 where there is none.
 */
abstract class WarningHelper {
    class CppProxy private constructor(nativeRef: Long) : WarningHelper()
    {
        private val destroyed = AtomicBoolean(false)
        private val nativeRef: Long
        init {
            // Rejecting zero before registration means every registered proxy carries a non-zero
            // nativeRef.
            if (nativeRef == 0L) throw RuntimeException("nativeRef is zero")
            this.nativeRef = nativeRef
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }

    companion object {

        /**
         * Flattens every list in data.airport and takes the largest warnLevel; with no entries the
         * elvis yields 0.
         */
        @JvmStatic
        fun getMaxLevelAirport(data: FlughafenSeenData): Int = data.airport.values.flatten().maxOfOrNull { it.warnLevel } ?: 0



        @JvmStatic
        external fun getMaxLevelOverview(type: Int, data: HashMap<Int, HashMap<Int, WarningOverviewEntry>>): Int



        @JvmStatic
        fun getMaxLevelLake(data: FlughafenSeenData): Int = data.lake.values.flatten().maxOfOrNull { it.warnLevel } ?: 0



        /**
         * Returns null when no entry has type 8; among tied highest levels, the one kept follows
         * HashMap iteration order.
         */
        @JvmStatic
        // the avalanche warning (type 8) of the regions, with the bulletins as its links
        fun getSingleAvalancheBulletin(data: HashMap<Int, ArrayList<WarningEntry>>, links: ArrayList<WarnLink>): WarningEntry? =
            data.values.flatten().filter { it.warnType == 8 }.maxByOrNull { it.warnLevel }?.copy(links = links)



        /**
         * An empty types list, or no entry whose type is in it, yields 0.
         */
        @JvmStatic
        fun getMaxLevel(types: ArrayList<Int>, data: HashMap<Int, ArrayList<WarningEntry>>): Int =
            data.values.flatten().filter { it.warnType in types }.maxOfOrNull { it.warnLevel } ?: 0

    }
}
