/*
 * Declares a graph renderer with four operations: draw onto a CanvasDelegate, load data with an
 * optional own height and a flag, set the current time, and read back the temperature at that
 * time. Its companion adds a factory and a height helper. createTopGraph returns the Kotlin
 * implementation, while CppProxy forwards each call to native code through a non-zero handle.
 */
package ch.admin.meteoswiss.shared.graphs

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.ExceptionUtils

@Suppress("KDocMissingDocumentation", "detekt.TooManyFunctions")
abstract class HomescreenHeaderGraphRenderer {
    abstract fun onDraw(canvas: CanvasDelegate)

    abstract fun setData(data: HomescreenHeaderGraphData, ownHeight: Float?, isPlz: Boolean)

    abstract fun setCurrentTime(time: Long)

    abstract fun temperatureAtCurrentTime(): Int?

    companion object {
        // Returns a HomescreenHeaderGraphRendererImpl, not a CppProxy.
        @Suppress("KDocMissingDocumentation")
        @JvmStatic
        fun createTopGraph(density: Float, dateUtil: DateUtils): HomescreenHeaderGraphRenderer = HomescreenHeaderGraphRendererImpl(density, dateUtil)

        // Pixel height is HEIGHT_DP scaled by density, so density 2 gives twice HEIGHT_DP.
        @Suppress("KDocMissingDocumentation")
        @JvmStatic
        fun graphHeight(density: Float): Float = HomescreenHeaderGraphRendererImpl.HEIGHT_DP * density
    }

    /**
     * The constructor is private, so no Kotlin code outside this class can create one; each
     * instance wraps one native handle.
     */
    class CppProxy private constructor(private val nativeRef: Long) : HomescreenHeaderGraphRenderer() {

        /**
         * Each method asserts this is false, and assert runs only when JVM assertions are enabled.
         */
        private val destroyed = AtomicBoolean(false)

        /**
         * A zero handle is rejected before registration, so NativeObjectManager only receives
         * non-zero handles.
         */
        init {
            if (nativeRef == 0L) ExceptionUtils.throwIllegalState("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun onDraw(canvas: CanvasDelegate) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_onDraw(this.nativeRef, canvas)
        }
        private external fun native_onDraw(_nativeRef: Long, canvas: CanvasDelegate)

        /**
         * ownHeight may be null; it is passed through unchanged along with data and isPlz.
         */
        override fun setData(data: HomescreenHeaderGraphData, ownHeight: Float?, isPlz: Boolean) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_setData(this.nativeRef, data, ownHeight, isPlz)
        }
        private external fun native_setData(_nativeRef: Long, data: HomescreenHeaderGraphData, ownHeight: Float?, isPlz: Boolean)

        override fun setCurrentTime(time: Long) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_setCurrentTime(this.nativeRef, time)
        }
        private external fun native_setCurrentTime(_nativeRef: Long, time: Long)

        /**
         * A null result comes straight from the native call, with no conversion here.
         */
        override fun temperatureAtCurrentTime(): Int? {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_temperatureAtCurrentTime(this.nativeRef)
        }
        private external fun native_temperatureAtCurrentTime(_nativeRef: Long): Int?
    }
}
