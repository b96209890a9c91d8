package unnamed

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * The blur-hash decoding's parts for loadRemoteImage: base-83 digits, sRGB/linear conversion and
 * the cosine basis, memoised per size in xCache and yCache.
 */
object BlurHashCodec {
    private const val DIGITS =
        "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz#$%*+,-.:;=?@[]^_{|}~"

    /** Memo arrays of cos(PI * i * x / size), keyed by size * number of components. */
    val xCache = HashMap<Int, DoubleArray>()
    val yCache = HashMap<Int, DoubleArray>()

    /** The base-83 number in str[start, end). */
    fun decodeBase83(start: Int, end: Int, str: String): Int {
        var value = 0
        for (i in start until end) {
            value = value * 83 + DIGITS.indexOf(str[i])
        }
        return value
    }

    /** An sRGB channel (0..255) in linear light (0..1). */
    fun sRgbToLinear(value: Int): Float {
        val v = value / 255f
        return if (v <= 0.04045f) v / 12.92f else ((v + 0.055f) / 1.055f).pow(2.4f)
    }

    /** A linear channel (0..1, clamped) as sRGB (0..255). */
    fun linearToSrgb(value: Float): Int {
        val v = value.coerceIn(0f, 1f)
        return if (v <= 0.0031308f) (v * 12.92f * 255f + 0.5f).toInt()
        else ((1.055f * v.pow(1 / 2.4f) - 0.055f) * 255f).roundToInt()
    }

    /** cos(PI * component * position / size), read from memo once compute has filled it. */
    fun basis(memo: DoubleArray, compute: Boolean, component: Int, numComp: Int, position: Int, size: Int): Double {
        val index = position * numComp + component
        if (compute) {
            memo[index] = cos(PI * component * position / size)
        }
        return memo[index]
    }
}
