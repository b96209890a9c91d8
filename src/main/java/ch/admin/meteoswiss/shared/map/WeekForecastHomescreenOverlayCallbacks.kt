/*
 * Single callback that renders one day's WeekForecastData into a texture of the given size.
 */
package ch.admin.meteoswiss.shared.map

abstract class WeekForecastHomescreenOverlayCallbacks {
    abstract fun drawLabel(
        width: Int,
        height: Int,
        data: WeekForecastData,
    ): TextureHolder
}
