package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager

import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean

abstract class WebpAnimationDecoderInterface {

    companion object {
        /**
         * Static, so no decoder instance is needed; the quad is read from the buffer contents.
         */
        @JvmStatic
        external fun decodeQuad(data: ByteBuffer): io.ralmetra.mapscore.shared.map.coordinates.QuadCoord

    }

    // Proxy for a native object referenced by nativeRef
    class CppProxy private constructor(private val nativeRef: Long) : WebpAnimationDecoderInterface() {
        private val destroyed: AtomicBoolean = AtomicBoolean(false)

        /**
         * This proxy declares no calls of its own; it only owns nativeRef until release.
         */
        init {
            if (nativeRef == 0L) error("nativeRef is zero")
            NativeObjectManager.register(this, nativeRef)
        }

        companion object {
            @JvmStatic
            external fun nativeDestroy(nativeRef: Long)
        }
    }
}
