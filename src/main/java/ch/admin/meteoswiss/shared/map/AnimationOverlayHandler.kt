/*
 * Gives Kotlin code a handle on a native animation overlay controller. Through it, callers get the
 * handler for each map layer, choose the active animation types, set the time, and start or stop
 * image and section loading. CppProxy is the only implementation shown. It keeps just a native
 * handle and a destroyed flag, and forwards each call, with that handle in front of the arguments,
 * to a matching external function. Each forwarding method first asserts that the flag is false,
 * and the handle must be nonzero when the proxy is built.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ExceptionUtils

/**
 * Abstract contract with no state of its own, so its behaviour is whatever the implementer
 * provides.
 */
abstract class AnimationOverlayHandler {
    /**
     * Seven layer getters return ImageInterpolateOverlayHandler: cloud, gewitterHagel, pollen,
     * radar, rainType, temperature and wind. The hail and current weather layers use their own
     * handler types instead.
     */
    abstract fun cloudOverlayHandler(): ImageInterpolateOverlayHandler

    abstract fun currentWeatherOverlayHandler(): CurrentWeatherOverlayHandler

    abstract fun enabledTypes(): ArrayList<AnimationType>

    abstract fun gewitterHagelOverlayHandler(): ImageInterpolateOverlayHandler

    abstract fun hagelOverlayHandler(): HailOverlayHandler

    /**
     * Takes a duration and returns a Long; CppProxy adds no Kotlin-side range or sign checks on
     * either value.
     */
    abstract fun nextTimeStep(duration: Long): Long

    abstract fun pollenOverlayHandler(): ImageInterpolateOverlayHandler

    abstract fun radarOverlayHandler(): ImageInterpolateOverlayHandler

    abstract fun rainTypeOverlayHandler(): ImageInterpolateOverlayHandler

    /**
     * Takes the same AnimationType list type that enabledTypes returns.
     */
    abstract fun setActiveTypes(types: ArrayList<AnimationType>)

    abstract fun setScale(thermikType: AnimationType, texture: TextureHolder)

    abstract fun setTime(time: Long)

    abstract fun startImageLoaderThread(returnForAutoreleaseCounter: Int, isRestart: Boolean): Boolean

    /**
     * After sections come eleven Long parameters. They share one type, so swapping two of them
     * still compiles; keep the order identical to native_startLoadingSections.
     */
    abstract fun startLoadingSections(sections: ArrayList<Section>, time: Long, lastPrecipitationRadar: Long, firstPrecipitationInca: Long, lastGewitterHagel: Long, firstPrecipitationCosmo: Long, lastPrecipitationType: Long, firstBlitz: Long, lastBlitz: Long, firstBlitzFlugwetter: Long, lastBlitzFlugwetter: Long, lastPollenMeasurement: Long, potentialTypes: ArrayList<AnimationType>, type: PreloadingType)

    abstract fun stopLoading()

    abstract fun temperatureOverlayHandler(): ImageInterpolateOverlayHandler

    abstract fun windOverlayHandler(): ImageInterpolateOverlayHandler

    /**
     * JNI-backed implementation that holds no Kotlin-side state beyond the handle and the flag.
     */
    class CppProxy
    /**
     * The constructor is private, so Kotlin callers outside this class cannot build a proxy;
     * instances come from native code through JNI.
     */
    private constructor(private val nativeRef: Long) : AnimationOverlayHandler() {
        // Starts false and is read by every override before it forwards a call.
        private val destroyed = AtomicBoolean(false)

        init {
            // A zero handle is passed to ExceptionUtils.throwIllegalState before the proxy is
            // registered.
            if (nativeRef == 0L) ExceptionUtils.throwIllegalState("nativeRef is zero")
                                                              // Hands the proxy and its handle to djinni's
                                                              // NativeObjectManager, which ties the native
                                                              // object's lifetime to this proxy.
                                                              NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            /**
             * JvmStatic makes this a static method of CppProxy itself, so it can be invoked with a
             * handle alone, without a proxy instance.
             */
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun cloudOverlayHandler(): ImageInterpolateOverlayHandler {
            // Kotlin assert runs only when JVM assertions are enabled; when it fails, it throws
            // AssertionError with this message.
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            // The handle goes first, and the result is returned unchanged.
            return native_cloudOverlayHandler(this.nativeRef)
        }

        // JNI binds each external function by class and method name, so renaming it or moving the
        // class breaks the link and leads to UnsatisfiedLinkError at call time.
        private external fun native_cloudOverlayHandler(_nativeRef: Long): ImageInterpolateOverlayHandler

        override fun currentWeatherOverlayHandler(): CurrentWeatherOverlayHandler {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_currentWeatherOverlayHandler(this.nativeRef)
        }

        private external fun native_currentWeatherOverlayHandler(_nativeRef: Long): CurrentWeatherOverlayHandler

        override fun enabledTypes(): ArrayList<AnimationType> {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_enabledTypes(this.nativeRef)
        }

        private external fun native_enabledTypes(_nativeRef: Long): ArrayList<AnimationType>

        override fun gewitterHagelOverlayHandler(): ImageInterpolateOverlayHandler {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_gewitterHagelOverlayHandler(this.nativeRef)
        }

        private external fun native_gewitterHagelOverlayHandler(_nativeRef: Long): ImageInterpolateOverlayHandler

        override fun hagelOverlayHandler(): HailOverlayHandler {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_hagelOverlayHandler(this.nativeRef)
        }

        private external fun native_hagelOverlayHandler(_nativeRef: Long): HailOverlayHandler

        override fun nextTimeStep(duration: Long): Long {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            // The duration is passed through and the native Long result is returned as is.
            return native_nextTimeStep(this.nativeRef,duration)
        }

        private external fun native_nextTimeStep(_nativeRef: Long, duration: Long): Long

        override fun pollenOverlayHandler(): ImageInterpolateOverlayHandler {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_pollenOverlayHandler(this.nativeRef)
        }

        private external fun native_pollenOverlayHandler(_nativeRef: Long): ImageInterpolateOverlayHandler

        override fun radarOverlayHandler(): ImageInterpolateOverlayHandler {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_radarOverlayHandler(this.nativeRef)
        }

        private external fun native_radarOverlayHandler(_nativeRef: Long): ImageInterpolateOverlayHandler

        override fun rainTypeOverlayHandler(): ImageInterpolateOverlayHandler {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_rainTypeOverlayHandler(this.nativeRef)
        }

        private external fun native_rainTypeOverlayHandler(_nativeRef: Long): ImageInterpolateOverlayHandler

        override fun setActiveTypes(types: ArrayList<AnimationType>) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            // The list object itself is handed to the native call.
            native_setActiveTypes(this.nativeRef,types)
        }

        private external fun native_setActiveTypes(_nativeRef: Long, types: ArrayList<AnimationType>)

        override fun setScale(thermikType: AnimationType, texture: TextureHolder) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_setScale(this.nativeRef,thermikType,texture)
        }

        private external fun native_setScale(_nativeRef: Long, thermikType: AnimationType, texture: TextureHolder)

        override fun setTime(time: Long) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            native_setTime(this.nativeRef,time)
        }

        private external fun native_setTime(_nativeRef: Long, time: Long)

        override fun startImageLoaderThread(returnForAutoreleaseCounter: Int, isRestart: Boolean): Boolean {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            // Both arguments are forwarded unchanged, and the native Boolean is returned directly.
            return native_startImageLoaderThread(this.nativeRef,returnForAutoreleaseCounter,isRestart)
        }

        private external fun native_startImageLoaderThread(_nativeRef: Long, returnForAutoreleaseCounter: Int, isRestart: Boolean): Boolean

        override fun startLoadingSections(sections: ArrayList<Section>, time: Long, lastPrecipitationRadar: Long, firstPrecipitationInca: Long, lastGewitterHagel: Long, firstPrecipitationCosmo: Long, lastPrecipitationType: Long, firstBlitz: Long, lastBlitz: Long, firstBlitzFlugwetter: Long, lastBlitzFlugwetter: Long, lastPollenMeasurement: Long, potentialTypes: ArrayList<AnimationType>, type: PreloadingType) {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            // Arguments are forwarded positionally in the declared order, with the handle first.
            native_startLoadingSections(this.nativeRef,sections,time,lastPrecipitationRadar,firstPrecipitationInca,lastGewitterHagel,firstPrecipitationCosmo,lastPrecipitationType,firstBlitz,lastBlitz,firstBlitzFlugwetter,lastBlitzFlugwetter,lastPollenMeasurement,potentialTypes,type)
        }

        // Its parameter order must match the override above one for one, or values land in the
        // wrong slots.
        private external fun native_startLoadingSections(_nativeRef: Long, sections: ArrayList<Section>, time: Long, lastPrecipitationRadar: Long, firstPrecipitationInca: Long, lastGewitterHagel: Long, firstPrecipitationCosmo: Long, lastPrecipitationType: Long, firstBlitz: Long, lastBlitz: Long, firstBlitzFlugwetter: Long, lastBlitzFlugwetter: Long, lastPollenMeasurement: Long, potentialTypes: ArrayList<AnimationType>, type: PreloadingType)

        override fun stopLoading() {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            // Like the other calls, this is gated only by the assertion; it does no Kotlin-side
            // check of whether loading is running.
            native_stopLoading(this.nativeRef)
        }

        private external fun native_stopLoading(_nativeRef: Long)

        override fun temperatureOverlayHandler(): ImageInterpolateOverlayHandler {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_temperatureOverlayHandler(this.nativeRef)
        }

        private external fun native_temperatureOverlayHandler(_nativeRef: Long): ImageInterpolateOverlayHandler

        override fun windOverlayHandler(): ImageInterpolateOverlayHandler {
            assert(!this.destroyed.get()) { "trying to use a destroyed object" }
            return native_windOverlayHandler(this.nativeRef)
        }

        private external fun native_windOverlayHandler(_nativeRef: Long): ImageInterpolateOverlayHandler
    }
}
