/*
 * Declares a game handler that can restart, receive a Direction press and report a gameplay square
 * size as a Float. CppProxy forwards each call to a native object identified by nativeRef, which
 * is registered with NativeObjectManager when the proxy is constructed and is meant to be used
 * only while destroyed is false.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class MonticolaOverlayHandler {
    abstract fun restart()

    abstract fun didPress(direction: Direction)

    abstract fun gameplaySquareSideSide(): Float

    class CppProxy private constructor(private val nativeRef: Long) : MonticolaOverlayHandler() {

        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        init {
            // A zero reference fails with IllegalStateException before NativeObjectManager
            // registration.
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        override fun restart() {
            // The assertion only runs when JVM assertions are enabled; otherwise the native call
            // goes ahead regardless.
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_restart(this.nativeRef)
        }

        private external fun native_restart(_nativeRef: Long)

        override fun didPress(direction: Direction) {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            native_didPress(this.nativeRef, direction)
        }

        /**
         * The native side accepts a nullable Direction, but the Kotlin override above only ever
         * passes a non-null one.
         */
        private external fun native_didPress(_nativeRef: Long, direction: Direction?)

        override fun gameplaySquareSideSide(): Float {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            // Returns the native Float value unchanged.
            return native_gameplaySquareSideSide(this.nativeRef)
        }

        private external fun native_gameplaySquareSideSide(_nativeRef: Long): Float

        companion object {

            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
