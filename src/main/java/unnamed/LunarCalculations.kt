/*
 * Combines the moon's position from MoonPositionCalculator with its ecliptic longitude. The
 * longitude is converted from the geocentric right ascension and declination using the true
 * obliquity at that instant.
 */
package unnamed

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

/**
 * The moon's position for a place (MoonPositionCalculator), with its ecliptic longitude.
 */
object LunarCalculations {

    /** The horizontal position is the apparent (refracted, topocentric) one. */
    fun position(position: GeoPoint, elevation: Double, epochMillis: Long): CelestialPosition {
        val sky = MoonPositionCalculator.computeMoonPosition(position, elevation, epochMillis)
        val obliquity = MathUtils2.toRadians(
            CoordinateConverter.nutationAndObliquity(JulianDate.Factory.fromInstant(epochMillis)).trueObliquity
        )
        val rightAscension = MathUtils2.toRadians(sky.geoRaDec.rightAscension)
        val declination = MathUtils2.toRadians(sky.geoRaDec.declination)
        // Equatorial-to-ecliptic longitude, λ = atan2(sin α cos ε + tan δ sin ε, cos α). atan2
        // keeps the right quadrant, and the degrees are then normalized.
        val longitude = MathUtils2.normalizeDegrees(
            MathUtils2.toDegrees(
                atan2(sin(rightAscension) * cos(obliquity) + tan(declination) * sin(obliquity), cos(rightAscension))
            )
        )
        return CelestialPosition(sky.geoRaDec, sky.apparentAltAz, EclipticCoordinates(longitude), sky.distanceInKm)
    }
}
