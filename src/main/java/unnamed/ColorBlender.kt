package unnamed

import androidx.core.graphics.ColorUtils

/** Mixes two colours: [ratio] 0 gives [from], 1 gives [to]. */
object ColorBlender {
    @JvmStatic
    fun blend(from: Int, to: Int, ratio: Float): Int = ColorUtils.blendARGB(from, to, ratio)
}
