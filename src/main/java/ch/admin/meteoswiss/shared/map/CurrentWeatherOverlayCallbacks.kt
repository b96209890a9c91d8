/*
 * Declares abstract callbacks: two label drawers that each return a TextureHolder, a size
 * measurement for a name, and a click handler that takes a station id and a position and returns a
 * Boolean.
 */
package ch.admin.meteoswiss.shared.map

abstract class CurrentWeatherOverlayCallbacks {
    abstract fun drawSmallLabel(
        width: Int,
        height: Int,
        circleSize: Int,
        color: String,
        windDirection: Int?,
    ): TextureHolder

    abstract fun drawLabel(
        width: Int,
        height: Int,
        data: CurrentWeatherData,
        name: String,
        dataText: String?,
        above: Boolean,
        cat: Int,
        color: String,
    ): TextureHolder

    abstract fun measureLabel(name: String): TextureSize

    abstract fun clickLabel(stationId: String, x: Int, y: Int): Boolean
}
