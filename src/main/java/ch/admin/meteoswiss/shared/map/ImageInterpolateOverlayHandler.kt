/*
 * Passes overlay settings to a native object: a pattern texture, a color map, a frame rectangle in
 * plain or EPSG:21781 coordinates, two images, visibility and time. Callers can also start a
 * loader thread and start loading sections. The abstract class defines this interface, and
 * CppProxy implements each method by passing its own native handle and the arguments to a matching
 * private external function. Each proxy method first asserts that the destroyed flag is clear. A
 * proxy needs a nonzero handle and registers itself with NativeObjectManager when it is built.
 */
package ch.admin.meteoswiss.shared.map

import com.snapchat.djinni.NativeObjectManager
import java.util.concurrent.atomic.AtomicBoolean

abstract class ImageInterpolateOverlayHandler {
  abstract fun setPatternTexture(patternTexture: TextureHolder)

  abstract fun setFrame(xLeft: Float, yTop: Float, xRight: Float, yBottom: Float)

  abstract fun setFrameEpsg21781(xLeft: Float, yTop: Float, xRight: Float, yBottom: Float)

  abstract fun setColorMap(colorMap: TextureHolder)

  /**
   * Either image may be null, and a null is passed to native code as it is.
   */
  abstract fun setImages(image1: TextureHolder?, image2: TextureHolder?)

  abstract fun setHidden(hidden: Boolean)

  /**
   * Returns the native result unchanged.
   */
  abstract fun startImageLoaderThread(returnForAutoreleaseCounter: Int, isRestart: Boolean): Boolean

  /**
   * fallbackSections may be null, but sections and potentialTypes may not.
   */
  abstract fun startLoadingSections(sections: ArrayList<Section>, fallbackSections: ArrayList<Section>?, time: Long, potentialTypes: ArrayList<AnimationType>)

  abstract fun setTime(time: Long)

  class CppProxy private constructor (private val nativeRef: Long) : ImageInterpolateOverlayHandler() {
    private val destroyed: AtomicBoolean = AtomicBoolean(false)

    public override fun setPatternTexture(patternTexture: TextureHolder) {
      // A Kotlin assert runs only when JVM assertions are enabled; without them, this check is
      // skipped and the call goes straight to native code.
      assert(!destroyed.get())
      native_setPatternTexture(this.nativeRef, patternTexture)
    }

    private external fun native_setPatternTexture(_nativeRef: Long, patternTexture: TextureHolder)

    public override fun setFrame(
      xLeft: Float,
      yTop: Float,
      xRight: Float,
      yBottom: Float
    ) {
      assert(!destroyed.get())
      native_setFrame(this.nativeRef, xLeft, yTop, xRight, yBottom)
    }

    private external fun native_setFrame(_nativeRef: Long, xLeft: Float, yTop: Float, xRight: Float, yBottom: Float)

    public override fun setFrameEpsg21781(
      xLeft: Float,
      yTop: Float,
      xRight: Float,
      yBottom: Float
    ) {
      assert(!destroyed.get())
      native_setFrameEpsg21781(this.nativeRef, xLeft, yTop, xRight, yBottom)
    }

    private external fun native_setFrameEpsg21781(_nativeRef: Long, xLeft: Float, yTop: Float, xRight: Float, yBottom: Float)

    public override fun setColorMap(colorMap: TextureHolder) {
      assert(!destroyed.get())
      native_setColorMap(this.nativeRef, colorMap)
    }

    private external fun native_setColorMap(_nativeRef: Long, colorMap: TextureHolder)

    public override fun setImages(image1: TextureHolder?, image2: TextureHolder?) {
      assert(!destroyed.get())
      native_setImages(this.nativeRef, image1, image2)
    }

    private external fun native_setImages(_nativeRef: Long, image1: TextureHolder?, image2: TextureHolder?)

    public override fun setHidden(hidden: Boolean) {
      assert(!destroyed.get())
      native_setHidden(this.nativeRef, hidden)
    }

    private external fun native_setHidden(_nativeRef: Long, hidden: Boolean)

    public override fun startImageLoaderThread(returnForAutoreleaseCounter: Int, isRestart: Boolean): Boolean {
      assert(!destroyed.get())
      val __result: Boolean = native_startImageLoaderThread(this.nativeRef, returnForAutoreleaseCounter, isRestart)
      return __result
    }

    private external fun native_startImageLoaderThread(_nativeRef: Long, returnForAutoreleaseCounter: Int, isRestart: Boolean): Boolean

    public override fun startLoadingSections(
      sections: ArrayList<Section>,
      fallbackSections: ArrayList<Section>?,
      time: Long,
      potentialTypes: ArrayList<AnimationType>
    ) {
      assert(!destroyed.get())
      native_startLoadingSections(this.nativeRef, sections, fallbackSections, time, potentialTypes)
    }

    private external fun native_startLoadingSections(_nativeRef: Long, sections: ArrayList<Section>, fallbackSections: ArrayList<Section>?, time: Long, potentialTypes: ArrayList<AnimationType>)

    public override fun setTime(time: Long) {
      assert(!destroyed.get())
      native_setTime(this.nativeRef, time)
    }

    private external fun native_setTime(_nativeRef: Long, time: Long)

    // This block runs after the destroyed initializer above it. A zero handle throws
    // IllegalStateException before anything is registered.
    init {
      if (nativeRef == 0L) throw IllegalStateException("nativeRef is zero")
      NativeObjectManager.register(this, nativeRef)
    }

    companion object {
      /**
       * Static, so it takes the handle as an argument instead of reading nativeRef from an
       * instance.
       */
      @JvmStatic
      external fun nativeDestroy(nativeRef: Long)
    }
  }
}
