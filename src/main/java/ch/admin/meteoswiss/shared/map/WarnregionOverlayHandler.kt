/*
 * Gives Kotlin a way to drive a warning-region map overlay whose work happens in native code. The
 * abstract class lists the calls callers may make, and CppProxy implements every one by passing
 * it, with its stored nativeRef handle, to a matching private external method. A proxy is
 * registered with Djinni's NativeObjectManager when it is built, which links the release of the
 * native object to the static nativeDestroy. Each forwarding method first asserts that the
 * destroyed flag is clear. The Kotlin side keeps no state beyond the handle and that flag, so
 * warning data, region geometry and display toggles all pass straight through.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class WarnregionOverlayHandler {
    /**
     * Takes five maps of the same shape, one per warning category named by its parameter, each
     * from an Int key to a list of WarningEntry, plus a list of WarnLink; the implementation
     * decides what the keys mean.
     */
    abstract fun setData(
        warnings: HashMap<Int, ArrayList<WarningEntry>>,
        warningsForest: HashMap<Int, ArrayList<WarningEntry>>,
        warningsHydro: HashMap<Int, ArrayList<WarningEntry>>,
        warningsLakeHydro: HashMap<Int, ArrayList<WarningEntry>>,
        warningsRiverHydro: HashMap<Int, ArrayList<WarningEntry>>,
        links: ArrayList<WarnLink>
    )

    /**
     * Covers the same five categories as setData, but each Int key maps to an inner map from Int
     * to WarningOverviewEntry, and two flags are passed alongside.
     */
    abstract fun setDataOverview(
        warnings: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
        warningsForest: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
        warningsHydro: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
        warningsLakeHydro: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
        warningsRiverHydro: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
        isHomescreen: Boolean,
        hasAlertswissAlarm: Boolean
    )

    abstract fun clearData()

    abstract fun clearDataOverview()

    /**
     * Region geometry is supplied for one WarnregionType per call, as a list of
     * WarnregionTriangulation.
     */
    abstract fun setRegions(
        warnregionType: WarnregionType,
        regions: ArrayList<WarnregionTriangulation>
    )

    abstract fun setBordersEnabled(enabled: Boolean)

    abstract fun setShowIcons(enabled: Boolean)

    abstract fun setSelectedWarntypes(warntypes: ArrayList<Int>)

    abstract fun resetSelectedRegion()

    /**
     * The private constructor leaves no Kotlin path outside this class for building a proxy, and
     * every method hands nativeRef back to native code unchanged.
     */
    class CppProxy private constructor(private val nativeRef: Long) : WarnregionOverlayHandler() {
        // Every forwarding method reads this flag in its assertion, and the AtomicBoolean makes a
        // write on one thread visible to reads on others.
        private val destroyed = AtomicBoolean(false)

        init {
            // A zero handle cannot refer to a native object, so it is reported through
            // unnamed.ExceptionUtils.throwIllegalState before the handle is registered.
            if (nativeRef == 0L) {
                unnamed.ExceptionUtils.throwIllegalState("nativeRef is zero")
            }
            // Djinni's NativeObjectManager tracks this proxy together with its handle and releases
            // the native object through the static nativeDestroy once the proxy is unreachable.
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            /**
             * This method is static, so it can run with only the handle after the proxy instance
             * itself is gone.
             */
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun setData(
            warnings: HashMap<Int, ArrayList<WarningEntry>>,
            warningsForest: HashMap<Int, ArrayList<WarningEntry>>,
            warningsHydro: HashMap<Int, ArrayList<WarningEntry>>,
            warningsLakeHydro: HashMap<Int, ArrayList<WarningEntry>>,
            warningsRiverHydro: HashMap<Int, ArrayList<WarningEntry>>,
            links: ArrayList<WarnLink>
        ) {
            // Kotlin assert evaluates this only when JVM assertions are enabled; otherwise the
            // call goes straight on to native code.
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            // The handle goes first, and the six collections follow in parameter order as the same
            // objects, with no copying on this side.
            native_setData(
                this.nativeRef,
                warnings,
                warningsForest,
                warningsHydro,
                warningsLakeHydro,
                warningsRiverHydro,
                links
            )
        }

        private external fun native_setData(
            nativeRef: Long,
            warnings: HashMap<Int, ArrayList<WarningEntry>>,
            warningsForest: HashMap<Int, ArrayList<WarningEntry>>,
            warningsHydro: HashMap<Int, ArrayList<WarningEntry>>,
            warningsLakeHydro: HashMap<Int, ArrayList<WarningEntry>>,
            warningsRiverHydro: HashMap<Int, ArrayList<WarningEntry>>,
            links: ArrayList<WarnLink>
        )

        override fun setDataOverview(
            warnings: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
            warningsForest: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
            warningsHydro: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
            warningsLakeHydro: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
            warningsRiverHydro: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
            isHomescreen: Boolean,
            hasAlertswissAlarm: Boolean
        ) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setDataOverview(
                this.nativeRef,
                warnings,
                warningsForest,
                warningsHydro,
                warningsLakeHydro,
                warningsRiverHydro,
                isHomescreen,
                hasAlertswissAlarm
            )
        }

        private external fun native_setDataOverview(
            nativeRef: Long,
            warnings: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
            warningsForest: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
            warningsHydro: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
            warningsLakeHydro: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
            warningsRiverHydro: HashMap<Int, HashMap<Int, WarningOverviewEntry>>,
            isHomescreen: Boolean,
            hasAlertswissAlarm: Boolean
        )

        override fun clearData() {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_clearData(this.nativeRef)
        }

        override fun clearDataOverview() {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_clearDataOverview(this.nativeRef)
        }

        override fun setRegions(
            warnregionType: WarnregionType,
            regions: ArrayList<WarnregionTriangulation>
        ) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            // The enum value is passed as the Kotlin enum object, so native code receives the
            // constant itself.
            native_setRegions(this.nativeRef, warnregionType, regions)
        }

        private external fun native_setRegions(
            nativeRef: Long,
            warnregionType: WarnregionType,
            regions: ArrayList<WarnregionTriangulation>
        )

        private external fun native_clearData(nativeRef: Long)

        private external fun native_clearDataOverview(nativeRef: Long)

        override fun setBordersEnabled(enabled: Boolean) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setBordersEnabled(this.nativeRef, enabled)
        }

        override fun setShowIcons(enabled: Boolean) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setShowIcons(this.nativeRef, enabled)
        }

        // Warning types are plain Ints, and an empty list is forwarded as it is.
        override fun setSelectedWarntypes(warntypes: ArrayList<Int>) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_setSelectedWarntypes(this.nativeRef, warntypes)
        }

        override fun resetSelectedRegion() {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_resetSelectedRegion(this.nativeRef)
        }

        private external fun native_setBordersEnabled(nativeRef: Long, enabled: Boolean)

        private external fun native_setShowIcons(nativeRef: Long, enabled: Boolean)

        private external fun native_setSelectedWarntypes(
            nativeRef: Long,
            warntypes: ArrayList<Int>
        )

        private external fun native_resetSelectedRegion(nativeRef: Long)
    }
}
