/*
 * Declares what a METAR overlay needs from the platform: icon textures, label measuring and
 * drawing, and airport click handling.
 */
package ch.admin.meteoswiss.shared.map

abstract class MetarOverlayCallbacks {
    abstract fun getIconTexture(level: Int, size: Int): TextureHolder

    abstract fun measureLabel(name: String): TextureSize

    abstract fun drawAirportMetarInformation(name: String, size: TextureSize): TextureHolder

    abstract fun clickAirport(name: String, airportId: String): Boolean
}
