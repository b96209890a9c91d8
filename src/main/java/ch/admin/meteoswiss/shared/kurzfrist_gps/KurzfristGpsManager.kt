/*
 * Control interface for the position, radar, timestep, zip and graph-animation logic. The
 * companion creates KurzfristGpsManagerImpl, which holds the metadata database, delegate, renderer
 * and homescreen flag given there. It also exposes quadrantIdentifier, a stateless lookup through
 * Quadrant.of. CppProxy forwards each control call to a native object by handle. A zip load
 * requested from the delegate is reported back through finishedLoadingZip.
 */
package ch.admin.meteoswiss.shared.kurzfrist_gps

import ch.admin.meteoswiss.shared.map.MapViewRenderer
import ch.admin.meteoswiss.shared.map.MetadataDatabase

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

abstract class KurzfristGpsManager {
    abstract fun setShowRadar(showRadar: Boolean)

    abstract fun setPosition(latitude: Double, longitude: Double)

    /**
     * plz and height are nullable and are forwarded unchanged by CppProxy, so implementations must
     * handle null for either.
     */
    abstract fun setPositionNewHeader(latitude: Double, longitude: Double, plz: String?, height: Float?)

    abstract fun reloadColorMaps()

    /**
     * Takes elapsed milliseconds from the caller, so pacing depends on how often and with what
     * values it is called.
     */
    abstract fun nextTimestep(elapsedMilliseconds: Long)

    /**
     * isCron travels with the quadrant id. CppProxy passes both unchanged to native code.
     */
    abstract fun finishedLoadingZip(quadrantId: String, isCron: Boolean)

    abstract fun restartGraphAnimation()

    companion object {
        // Creates the Kotlin manager. The delegate and renderer given here receive all later
        // callbacks and rendering for it.
        @JvmStatic
        fun kurzfristGpsManager(metadataDatabase: MetadataDatabase, language: String, kurzfristGpsDelegate: KurzfristGpsDelegate, mapViewRenderer: MapViewRenderer, isHomescreen: Boolean): KurzfristGpsManager =
            KurzfristGpsManagerImpl(metadataDatabase, kurzfristGpsDelegate, mapViewRenderer, isHomescreen)

        // Gives the identifier straight from Quadrant.of, so the same coordinates and flag always
        // give the same string without needing a manager instance.
        @JvmStatic
        fun quadrantIdentifier(latitude: Double, longitude: Double, isHomescreen: Boolean): String =
            Quadrant.of(latitude, longitude, isHomescreen).identifier
    }

    /**
     * Proxy around a native manager handle. The constructor is private and the handle must be
     * non-zero; it is stored before registration with NativeObjectManager.
     */
    class CppProxy : KurzfristGpsManager {
        // Read before each native call; its value is not acted on
        private val destroyed: AtomicBoolean = AtomicBoolean(false)
        private val nativeRef: Long

        private constructor(nativeRef: Long) : super() {
            // Fails with IllegalStateException on a zero handle, before assignment or
            // registration.
            if (nativeRef == 0L) error("nativeRef is zero")
            this.nativeRef = nativeRef
            NativeObjectManager.register(this, nativeRef)
        }

        override fun finishedLoadingZip(quadrantId: String, isCron: Boolean) {
            destroyed.get()
            native_finishedLoadingZip(nativeRef, quadrantId, isCron)
        }

        override fun nextTimestep(elapsedMilliseconds: Long) {
            destroyed.get()
            native_nextTimestep(nativeRef, elapsedMilliseconds)
        }

        override fun reloadColorMaps() {
            destroyed.get()
            native_reloadColorMaps(nativeRef)
        }

        override fun restartGraphAnimation() {
            destroyed.get()
            native_restartGraphAnimation(nativeRef)
        }

        override fun setPosition(latitude: Double, longitude: Double) {
            destroyed.get()
            native_setPosition(nativeRef, latitude, longitude)
        }

        /**
         * Nullable plz and height reach native code as null when absent.
         */
        override fun setPositionNewHeader(latitude: Double, longitude: Double, plz: String?, height: Float?) {
            destroyed.get()
            native_setPositionNewHeader(nativeRef, latitude, longitude, plz, height)
        }

        override fun setShowRadar(showRadar: Boolean) {
            destroyed.get()
            native_setShowRadar(nativeRef, showRadar)
        }

        private external fun native_finishedLoadingZip(_nativeRef: Long, quadrantId: String, isCron: Boolean)

        private external fun native_nextTimestep(_nativeRef: Long, elapsedMilliseconds: Long)

        private external fun native_reloadColorMaps(_nativeRef: Long)

        private external fun native_restartGraphAnimation(_nativeRef: Long)

        private external fun native_setPosition(_nativeRef: Long, latitude: Double, longitude: Double)

        private external fun native_setPositionNewHeader(_nativeRef: Long, latitude: Double, longitude: Double,
                plz: String?, height: Float?)

        private external fun native_setShowRadar(_nativeRef: Long, showRadar: Boolean)

        companion object {
            // Static and keyed by the handle, so the native object can be released without a proxy
            // instance.
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
