package unnamed

import android.content.Context

/** The screen class of the device, by its smallest width: which logo size fits. */
enum class DeviceSize { LARGE, MEDIUM, SMALL }

fun getDeviceSize(context: Context?): DeviceSize {
    val width = context?.resources?.configuration?.smallestScreenWidthDp ?: 0
    return when {
        width >= 600 -> DeviceSize.LARGE
        width >= 360 -> DeviceSize.MEDIUM
        else -> DeviceSize.SMALL
    }
}
