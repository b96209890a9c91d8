package unnamed

import io.ralmetra.mapscore.shared.graphics.common.Color

/** Android colours as the map SDK's colours. */
object ColorUtils {
    @JvmStatic
    fun colorFromInt(argb: Int) = Color(
        android.graphics.Color.red(argb) / 255f,
        android.graphics.Color.green(argb) / 255f,
        android.graphics.Color.blue(argb) / 255f,
        android.graphics.Color.alpha(argb) / 255f,
    )

    /** A colour such as "#FF5500", or null where Android cannot read it. */
    @JvmStatic
    fun parseColor(color: String): Color? = runCatching { colorFromInt(android.graphics.Color.parseColor(color)) }.getOrNull()
}
