/*
 * Declares a store of protocol entries that can list every stored entry and add one. The companion
 * factory builds a FlugwetterProtocolDatabaseImpl for the given path, while CppProxy sends both
 * calls, together with its handle, to native functions.
 */
package ch.admin.meteoswiss.shared.flugwetter

import com.snapchat.djinni.NativeObjectManager

import java.util.concurrent.atomic.AtomicBoolean

abstract class FlugwetterProtocolDatabase {
    abstract fun getAllEntries(): ArrayList<ProtocolEntry>
    abstract fun addEntry(protocolEntry: ProtocolEntry)

    companion object {
        @JvmStatic
        fun flugwetterProtocolDatabaseWithPath(path: String): FlugwetterProtocolDatabase? = FlugwetterProtocolDatabaseImpl(path)
    }

    class CppProxy private constructor(private val nativeRef: Long) : FlugwetterProtocolDatabase() {
        private val destroyed = AtomicBoolean(false)

        init {
            // A zero handle is refused before registration, so any proxy that gets built holds a
            // nonzero handle that is registered with NativeObjectManager.
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        override fun getAllEntries(): ArrayList<ProtocolEntry> {
            assert(!destroyed.get())
            return native_getAllEntries(nativeRef)
        }

        private external fun native_getAllEntries(_nativeRef: Long): ArrayList<ProtocolEntry>

        override fun addEntry(protocolEntry: ProtocolEntry) {
            assert(!destroyed.get())
            native_addEntry(nativeRef, protocolEntry)
        }

        private external fun native_addEntry(_nativeRef: Long, protocolEntry: ProtocolEntry)

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
