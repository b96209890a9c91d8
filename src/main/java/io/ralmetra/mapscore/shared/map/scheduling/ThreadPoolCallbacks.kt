/*
 * Declares the callbacks a thread pool uses to attach and detach threads, read and set the current
 * thread's name, and set its priority. CppProxy implements each one by passing its stored native
 * handle, plus any argument, to a matching external function, so the behaviour itself lives on the
 * native side.
 */
package io.ralmetra.mapscore.shared.map.scheduling

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class ThreadPoolCallbacks() {
    abstract fun attachThread(): Unit

    abstract fun detachThread(): Unit

    abstract fun getCurrentThreadName(): String

    abstract fun setCurrentThreadName(name: String): Unit

    abstract fun setThreadPriority(priority: TaskPriority): Unit

    class CppProxy: ThreadPoolCallbacks {
        /**
         * Handle to the native object, never zero; every call passes it as the first argument.
         */
        private val nativeRef: Long
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        /**
         * Rejects a zero handle before storing it, then registers this proxy and its handle with
         * NativeObjectManager.
         */
        private constructor(nativeRef: Long) {
            if (nativeRef == 0L) throw IllegalStateException("nativeRef is zero")
            this.nativeRef = nativeRef
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            /**
             * Static, so it takes the handle directly and needs no proxy instance.
             */
            @JvmStatic
            public external fun nativeDestroy(nativeRef: Long)
        }

        override fun attachThread(): Unit {
            // This check runs only when JVM assertions are enabled; otherwise the call reaches
            // native code whatever the flag holds.
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_attachThread(this.nativeRef)
        }

        private external fun native_attachThread(_nativeRef: Long): Unit

        override fun detachThread(): Unit {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_detachThread(this.nativeRef)
        }

        private external fun native_detachThread(_nativeRef: Long): Unit

        override fun getCurrentThreadName(): String {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_getCurrentThreadName(this.nativeRef)
        }

        private external fun native_getCurrentThreadName(_nativeRef: Long): String

        override fun setCurrentThreadName(name: String): Unit {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_setCurrentThreadName(this.nativeRef, name)
        }

        private external fun native_setCurrentThreadName(_nativeRef: Long, name: String): Unit

        override fun setThreadPriority(priority: TaskPriority): Unit {
            assert(!destroyed.get()) { "trying to use a destroyed object" }
            return native_setThreadPriority(this.nativeRef, priority)
        }

        private external fun native_setThreadPriority(_nativeRef: Long, priority: TaskPriority): Unit
    }
}
