/*
 * Declares a handler with three operations: label setup from a MetadataDatabase, visibility, and a
 * data-ready signal. Its only shown implementation, CppProxy, passes each call and its stored
 * native handle to a matching external function.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ExceptionUtils

abstract class WebcamOverlayHandler {
    abstract fun initLabels(database: MetadataDatabase): Unit

    abstract fun setVisible(visible: Boolean): Unit

    abstract fun dataReady(): Unit

    class CppProxy private constructor(private val nativeRef: Long) : WebcamOverlayHandler() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        /**
         * Rejecting a zero handle first means no proxy is registered with NativeObjectManager
         * without a native object behind it.
         */
        init {
            if(nativeRef == 0L) ExceptionUtils.throwIllegalState("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }

        override fun initLabels(database: MetadataDatabase): Unit {
            assert(!this.destroyed.get()) {"trying to use a destroyed object"}
            native_initLabels(this.nativeRef, database)
        }

        private external fun native_initLabels(_nativeRef: Long, database: MetadataDatabase): Unit

        override fun setVisible(visible: Boolean): Unit {
            assert(!this.destroyed.get()) {"trying to use a destroyed object"}
            native_setVisible(this.nativeRef, visible)
        }

        private external fun native_setVisible(_nativeRef: Long, visible: Boolean): Unit

        /**
         * Like the other overrides, it checks the destroyed flag by assertion, which is skipped
         * unless JVM assertions are on, and then forwards with nativeRef.
         */
        override fun dataReady(): Unit {
            assert(!this.destroyed.get()) {"trying to use a destroyed object"}
            native_dataReady(this.nativeRef)
        }

        private external fun native_dataReady(_nativeRef: Long): Unit
    }
}
