package io.ralmetra.layer.animation.animation

import com.snapchat.djinni.NativeObjectManager

import io.ralmetra.mapscore.shared.map.coordinates.Coord
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.atomic.AtomicBoolean

abstract class WebpAnimationDecoderInterface {

    companion object {
        /**
         * Static, so no decoder instance is needed; the quad is read from the buffer contents:
         * the WebP (RIFF) file's "QUAD" chunk holds the coordinate system's EPSG code (int32) and
         * the x and y of the top-left, top-right, bottom-right and bottom-left corners (float64),
         * little-endian like RIFF. Null where the bytes hold no such chunk.
         */
        @JvmStatic
        fun decodeQuad(data: ByteBuffer): io.ralmetra.mapscore.shared.map.coordinates.QuadCoord? {
            val bytes = data.duplicate().order(ByteOrder.LITTLE_ENDIAN)
            if (bytes.limit() < 12 || fourCc(bytes, 0) != "RIFF" || fourCc(bytes, 8) != "WEBP") return null
            var chunk = 12
            while (chunk + 8 <= bytes.limit()) {
                val size = bytes.getInt(chunk + 4)
                if (size < 0) return null
                if (fourCc(bytes, chunk) == "QUAD" && size >= 68 && chunk + 8 + 68 <= bytes.limit()) {
                    val system = bytes.getInt(chunk + 8)
                    val corners = List(4) { i ->
                        Coord(system, bytes.getDouble(chunk + 12 + 16 * i), bytes.getDouble(chunk + 20 + 16 * i), 0.0)
                    }
                    return io.ralmetra.mapscore.shared.map.coordinates.QuadCoord(corners[0], corners[1], corners[2], corners[3])
                }
                val next = chunk.toLong() + 8 + size + (size and 1)
                if (next > bytes.limit()) return null
                chunk = next.toInt()
            }
            return null
        }

        private fun fourCc(bytes: ByteBuffer, at: Int) = String(CharArray(4) { (bytes.get(at + it).toInt() and 0xFF).toChar() })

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
