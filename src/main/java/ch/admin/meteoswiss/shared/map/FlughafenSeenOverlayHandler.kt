/*
 * An abstract control surface for an overlay: it takes FlughafenSeenData, switches category,
 * selects or clears a region and loads labels from a MetadataDatabase. CppProxy implements each
 * method by passing its stored native pointer and the arguments to a matching external function,
 * so the work happens on the native side.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class FlughafenSeenOverlayHandler {
  abstract fun setData(data: FlughafenSeenData): Unit

  abstract fun selectCategory(flughafen: Boolean): Unit

  abstract fun setSelectedRegion(id: String): Unit

  abstract fun resetSelectedRegion(): Unit

  abstract fun initLabels(database: MetadataDatabase): Unit

  class CppProxy private constructor(
    private val nativeRef: Long
  ) : FlughafenSeenOverlayHandler() {
    private val destroyed: AtomicBoolean = AtomicBoolean(false)

    init {
      // A zero pointer is rejected before registration, so every proxy holds a non-zero handle.
      if (nativeRef == 0L) error("nativeRef is zero")
      // Hands this proxy and its pointer to djinni's NativeObjectManager, which ties the release
      // of the native object to the proxy; the companion nativeDestroy is the static release entry
      // point.
      NativeObjectManager.register(this, nativeRef)
    }

    override fun setData(data: FlughafenSeenData): Unit {
      // assert is evaluated only when JVM assertions are enabled; otherwise the call goes straight
      // to native code whatever destroyed holds.
      assert(!destroyed.get()) { "trying to use a destroyed object" }
      native_setData(nativeRef, data)
    }

    private external fun native_setData(
      _nativeRef: Long,
      data: FlughafenSeenData
    ): Unit

    override fun selectCategory(flughafen: Boolean): Unit {
      assert(!destroyed.get()) { "trying to use a destroyed object" }
      native_selectCategory(nativeRef, flughafen)
    }

    private external fun native_selectCategory(_nativeRef: Long, flughafen: Boolean): Unit

    override fun setSelectedRegion(id: String): Unit {
      assert(!destroyed.get()) { "trying to use a destroyed object" }
      native_setSelectedRegion(nativeRef, id)
    }

    private external fun native_setSelectedRegion(_nativeRef: Long, id: String): Unit

    override fun resetSelectedRegion(): Unit {
      assert(!destroyed.get()) { "trying to use a destroyed object" }
      native_resetSelectedRegion(nativeRef)
    }

    private external fun native_resetSelectedRegion(_nativeRef: Long): Unit

    override fun initLabels(database: MetadataDatabase): Unit {
      assert(!destroyed.get()) { "trying to use a destroyed object" }
      native_initLabels(nativeRef, database)
    }

    private external fun native_initLabels(_nativeRef: Long, database: MetadataDatabase): Unit

    companion object {
      /**
       * JvmStatic makes this a static method on CppProxy rather than on the companion instance,
       * matching a static native entry point.
       */
      @JvmStatic
      external fun nativeDestroy(nativeRef: Long): Unit
    }
  }
}
