package unnamed

import kotlinx.datetime.TimeZone

/**
 * The sun as seen from one place.
 */
class SunCalculator(latitude: Double, longitude: Double, private val elevation: Double) {

    val position = GeoPoint(latitude, longitude)

    /** Day while the sun's centre stands above the rise/set altitude. */
    fun isDaytime(epochMillis: Long): Boolean =
        SolarCalculations.position(position, elevation, epochMillis).horizontal.altitude > SolarCalculations.HORIZON

    companion object {
        /** The app's places are in Switzerland: the home's day is the Swiss day. */
        val TIME_ZONE: TimeZone = TimeZone.of("Europe/Zurich")
    }
}
