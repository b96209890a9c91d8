/*
 * Defines the operations on the crowdsourcing map overlay: setting the Meldungen, a time range, a
 * selected category and a photo filter, zooming to one Meldung, and returning to normal mode.
 * CppProxy implements each operation by passing its stored native handle and the arguments to a
 * matching private external function. A zero handle is rejected at construction, and any other
 * handle is registered with NativeObjectManager at that point. nativeDestroy is a static external
 * that takes the raw handle.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class CrowdsourcingOverlayHandler {
    abstract fun setMeldungen(meldungen: ArrayList<CrowdsourcingMeldung>)

    abstract fun setTime(from: Long, to: Long)

    abstract fun zoomToMeldung(meldung: CrowdsourcingMeldung)

    abstract fun setSelectedCategory(category: String)

    abstract fun backToNormalMode()

    abstract fun setPhotoFilter(filter: Boolean)

    /**
     * Keeps only the handle; each override below passes nativeRef as the first argument to its
     * private external counterpart.
     */
    class CppProxy private constructor(private val nativeRef: Long) : CrowdsourcingOverlayHandler() {
        private val destroyed = AtomicBoolean(false)

        init {
            if (nativeRef == 0L) {
                throw IllegalStateException("nativeRef is zero")
            }
            NativeObjectManager.register(this, nativeRef)
        }

        override fun backToNormalMode() {
            destroyed.get()
            native_backToNormalMode(nativeRef)
        }

        override fun setMeldungen(meldungen: ArrayList<CrowdsourcingMeldung>) {
            destroyed.get()
            native_setMeldungen(nativeRef, meldungen)
        }

        override fun setPhotoFilter(filter: Boolean) {
            destroyed.get()
            native_setPhotoFilter(nativeRef, filter)
        }

        override fun setSelectedCategory(category: String) {
            destroyed.get()
            native_setSelectedCategory(nativeRef, category)
        }

        // Passes from and to through unchanged; nothing here checks their order.
        override fun setTime(from: Long, to: Long) {
            destroyed.get()
            native_setTime(nativeRef, from, to)
        }

        override fun zoomToMeldung(meldung: CrowdsourcingMeldung) {
            destroyed.get()
            native_zoomToMeldung(nativeRef, meldung)
        }

        private external fun native_backToNormalMode(_nativeRef: Long)

        private external fun native_setMeldungen(_nativeRef: Long, meldungen: ArrayList<CrowdsourcingMeldung>)

        private external fun native_setPhotoFilter(_nativeRef: Long, filter: Boolean)

        private external fun native_setSelectedCategory(_nativeRef: Long, category: String)

        private external fun native_setTime(_nativeRef: Long, from: Long, to: Long)

        private external fun native_zoomToMeldung(_nativeRef: Long, meldung: CrowdsourcingMeldung)

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
