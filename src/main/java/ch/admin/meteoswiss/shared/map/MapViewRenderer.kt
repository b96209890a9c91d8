/*
 * Declares the control surface of a map renderer: camera reads and writes (position, zoom, bounds
 * and their padding), surface and frame callbacks, touch and wheel input, display switches,
 * worker-thread entry points, pause and shutdown. Two implementations are reachable. CppProxy
 * forwards each call unchanged to a native function keyed by its handle, while the companion's
 * create and createNonInteractive return a LegacyMapRenderer. Only the latter kind works with
 * MapOverlayFactory's add functions, which cast to LegacyMapRenderer. Both factory functions take
 * a MapViewRendererDelegate, which exposes drawable binding, invalidation and texture loading.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds no state; every member except the companion factories is abstract, so subclasses supply
 * all behaviour.
 */
abstract class MapViewRenderer {
    /**
     * Read back the current camera x, y and zoom; CppProxy fetches them from native code on each
     * call and keeps no Kotlin-side copy.
     */
    abstract fun getX(): Float

    abstract fun getY(): Float

    abstract fun getZoom(): Float

    abstract fun doPause()

    abstract fun hideMap()

    /**
     * Places the camera by latitude and longitude, unlike setPosition, which takes x and y;
     * showSwitzerland travels with the position in the same call.
     */
    abstract fun initPosition(
        lat: Float,
        lon: Float,
        showSwitzerland: Boolean
    )

    abstract fun onDrawFrame()

    abstract fun onSurfaceChanged(width: Int, height: Int)

    abstract fun onSurfaceCreated()

    /**
     * Touch input arrives as a TouchEventMch object, while wheel input arrives as a position plus
     * a fractional count of scrolled lines.
     */
    abstract fun onTouchEvent(event: TouchEventMch)

    abstract fun onWheelScroll(x: Float, y: Float, linesScrolled: Float)

    abstract fun resetBoundsAndZoomToMax()

    abstract fun resetPositionInitialization()

    abstract fun runBitmapLoaderThread()

    abstract fun runTimerThread()

    /**
     * Bounds come either as a BoundsType value or, in setBoundsEpsg21781, as four edges in
     * EPSG:21781, the Swiss LV03 projection, given as left, top, right, bottom.
     */
    abstract fun setBounds(bounds: BoundsType)

    abstract fun setBoundsEpsg21781(left: Float, top: Float, right: Float, bottom: Float)

    /**
     * Each edge's padding has its own setter, so changing all four takes four calls.
     */
    abstract fun setBoundsPaddingBottom(padding: Int)

    abstract fun setBoundsPaddingLeft(padding: Int)

    abstract fun setBoundsPaddingRight(padding: Int)

    abstract fun setBoundsPaddingTop(padding: Int)

    abstract fun setDarkMode(dark: Boolean)

    abstract fun setGreen(green: Boolean)

    abstract fun setPosition(x: Float, y: Float)

    abstract fun setUseAndroid4Shaders(useAndroid4: Boolean)

    abstract fun setZoom(zoom: Float)

    abstract fun shutdown()

    // Proxy for the native implementation; registered so the native object is released with it
    class CppProxy private constructor(
        nativeRef: Long
    ) : MapViewRenderer() {
        // Every forwarding method below asserts that this is false before using nativeRef;
        // Kotlin's assert only runs when JVM assertions are enabled, so in other runs the check
        // does nothing.
        private val destroyed = AtomicBoolean(false)
        // Handle of the native object; init guarantees it is non-zero, and every native_ call
        // receives it as its first argument.
        private val nativeRef: Long

        // A zero handle throws before registration, so an existing proxy always holds a
        // registered, non-zero reference.
        init {
            if (nativeRef == 0L) throw RuntimeException("nativeRef is zero")
            this.nativeRef = nativeRef
            NativeObjectManager.register(this, nativeRef)
        }

        // Each override follows the same two steps: check the destroyed flag, then call the
        // matching private native_ function with nativeRef and the arguments unchanged. The
        // native_ functions are bound through JNI by class and name, so renaming one must be
        // matched on the native side.
        override fun doPause() {
            assert(!destroyed.get())
            native_doPause(nativeRef)
        }
        private external fun native_doPause(_nativeRef: Long)

        // Returns the native value directly; no Kotlin field backs the getters.
        override fun getX(): Float {
            assert(!destroyed.get())
            return native_getX(nativeRef)
        }
        private external fun native_getX(_nativeRef: Long): Float

        override fun getY(): Float {
            assert(!destroyed.get())
            return native_getY(nativeRef)
        }
        private external fun native_getY(_nativeRef: Long): Float

        override fun getZoom(): Float {
            assert(!destroyed.get())
            return native_getZoom(nativeRef)
        }
        private external fun native_getZoom(_nativeRef: Long): Float

        override fun hideMap() {
            assert(!destroyed.get())
            native_hideMap(nativeRef)
        }
        private external fun native_hideMap(_nativeRef: Long)

        // Arguments cross in declaration order with the handle prepended, as they do in every
        // wrapper here.
        override fun initPosition(lat: Float, lon: Float, showSwitzerland: Boolean) {
            assert(!destroyed.get())
            native_initPosition(nativeRef, lat, lon, showSwitzerland)
        }
        private external fun native_initPosition(
            _nativeRef: Long,
            lat: Float,
            lon: Float,
            showSwitzerland: Boolean
        )

        override fun onDrawFrame() {
            assert(!destroyed.get())
            native_onDrawFrame(nativeRef)
        }
        private external fun native_onDrawFrame(_nativeRef: Long)

        override fun onSurfaceChanged(width: Int, height: Int) {
            assert(!destroyed.get())
            native_onSurfaceChanged(nativeRef, width, height)
        }
        private external fun native_onSurfaceChanged(_nativeRef: Long, width: Int, height: Int)

        override fun onSurfaceCreated() {
            assert(!destroyed.get())
            native_onSurfaceCreated(nativeRef)
        }
        private external fun native_onSurfaceCreated(_nativeRef: Long)

        // The event object itself, not its fields, is passed to native code.
        override fun onTouchEvent(event: TouchEventMch) {
            assert(!destroyed.get())
            native_onTouchEvent(nativeRef, event)
        }
        private external fun native_onTouchEvent(_nativeRef: Long, event: TouchEventMch)

        override fun onWheelScroll(x: Float, y: Float, linesScrolled: Float) {
            assert(!destroyed.get())
            native_onWheelScroll(nativeRef, x, y, linesScrolled)
        }
        private external fun native_onWheelScroll(
            _nativeRef: Long,
            x: Float,
            y: Float,
            linesScrolled: Float
        )

        override fun resetBoundsAndZoomToMax() {
            assert(!destroyed.get())
            native_resetBoundsAndZoomToMax(nativeRef)
        }
        private external fun native_resetBoundsAndZoomToMax(_nativeRef: Long)

        override fun resetPositionInitialization() {
            assert(!destroyed.get())
            native_resetPositionInitialization(nativeRef)
        }
        private external fun native_resetPositionInitialization(_nativeRef: Long)

        override fun runBitmapLoaderThread() {
            assert(!destroyed.get())
            native_runBitmapLoaderThread(nativeRef)
        }
        private external fun native_runBitmapLoaderThread(_nativeRef: Long)

        override fun runTimerThread() {
            assert(!destroyed.get())
            native_runTimerThread(nativeRef)
        }
        private external fun native_runTimerThread(_nativeRef: Long)

        override fun setBounds(bounds: BoundsType) {
            assert(!destroyed.get())
            native_setBounds(nativeRef, bounds)
        }
        private external fun native_setBounds(_nativeRef: Long, bounds: BoundsType)

        // Edges are forwarded in left, top, right, bottom order; since all four are Float, swapped
        // arguments would not be caught here.
        override fun setBoundsEpsg21781(left: Float, top: Float, right: Float, bottom: Float) {
            assert(!destroyed.get())
            native_setBoundsEpsg21781(nativeRef, left, top, right, bottom)
        }
        private external fun native_setBoundsEpsg21781(
            _nativeRef: Long,
            left: Float,
            top: Float,
            right: Float,
            bottom: Float
        )

        override fun setBoundsPaddingBottom(padding: Int) {
            assert(!destroyed.get())
            native_setBoundsPaddingBottom(nativeRef, padding)
        }
        private external fun native_setBoundsPaddingBottom(_nativeRef: Long, padding: Int)

        override fun setBoundsPaddingLeft(padding: Int) {
            assert(!destroyed.get())
            native_setBoundsPaddingLeft(nativeRef, padding)
        }
        private external fun native_setBoundsPaddingLeft(_nativeRef: Long, padding: Int)

        override fun setBoundsPaddingRight(padding: Int) {
            assert(!destroyed.get())
            native_setBoundsPaddingRight(nativeRef, padding)
        }
        private external fun native_setBoundsPaddingRight(_nativeRef: Long, padding: Int)

        override fun setBoundsPaddingTop(padding: Int) {
            assert(!destroyed.get())
            native_setBoundsPaddingTop(nativeRef, padding)
        }
        private external fun native_setBoundsPaddingTop(_nativeRef: Long, padding: Int)

        override fun setDarkMode(dark: Boolean) {
            assert(!destroyed.get())
            native_setDarkMode(nativeRef, dark)
        }
        private external fun native_setDarkMode(_nativeRef: Long, dark: Boolean)

        override fun setGreen(green: Boolean) {
            assert(!destroyed.get())
            native_setGreen(nativeRef, green)
        }
        private external fun native_setGreen(_nativeRef: Long, green: Boolean)

        override fun setPosition(x: Float, y: Float) {
            assert(!destroyed.get())
            native_setPosition(nativeRef, x, y)
        }
        private external fun native_setPosition(_nativeRef: Long, x: Float, y: Float)

        override fun setUseAndroid4Shaders(useAndroid4: Boolean) {
            assert(!destroyed.get())
            native_setUseAndroid4Shaders(nativeRef, useAndroid4)
        }
        private external fun native_setUseAndroid4Shaders(
            _nativeRef: Long,
            useAndroid4: Boolean
        )

        override fun setZoom(zoom: Float) {
            assert(!destroyed.get())
            native_setZoom(nativeRef, zoom)
        }
        private external fun native_setZoom(_nativeRef: Long, zoom: Float)

        // Forwards to native shutdown only; releasing nativeRef is left to NativeObjectManager,
        // which holds the registration made in init.
        override fun shutdown() {
            assert(!destroyed.get())
            native_shutdown(nativeRef)
        }
        private external fun native_shutdown(_nativeRef: Long)

        companion object {
            // Static entry that takes only the handle, so it can run without a proxy instance.
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }

    companion object {
        /**
         * Both factories build a LegacyMapRenderer with the same delegate and density, differing
         * only in the third constructor argument: true here, false in createNonInteractive. The
         * result is typed MapViewRenderer, and MapOverlayFactory casts it back.
         */
        @JvmStatic
        fun create(mapViewRendererDelegate: MapViewRendererDelegate, density: Float): MapViewRenderer = LegacyMapRenderer(mapViewRendererDelegate, density, true)

        @JvmStatic
        fun createNonInteractive(
            mapViewRendererDelegate: MapViewRendererDelegate,
            density: Float
        ): MapViewRenderer = LegacyMapRenderer(mapViewRendererDelegate, density, false)
    }
}
