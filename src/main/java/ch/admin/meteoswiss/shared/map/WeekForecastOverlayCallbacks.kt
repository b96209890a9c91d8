/*
 * Label callbacks: render a texture from data and texts, measure a name's size, and handle clicks
 * by id.
 */
package ch.admin.meteoswiss.shared.map

abstract class WeekForecastOverlayCallbacks {
    abstract fun drawLabel(
        width: Int,
        height: Int,
        data: WeekForecastData,
        name: String,
        dataText: String
    ): TextureHolder

    abstract fun measureLabel(name: String): TextureSize

    abstract fun clickLabel(
        id: Int,
        x: Int,
        y: Int
    ): Boolean

}
