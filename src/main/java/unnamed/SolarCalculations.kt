/*
 * Computes the sun's position at an instant. It starts from the mean longitude and mean anomaly in
 * Julian centuries, adds the equation of centre, nutation and aberration, then turns the longitude
 * into right ascension and declination and finally into horizontal coordinates. riseAndSet samples
 * that altitude across a local day against HORIZON and bisects each crossing.
 */
package unnamed

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * The sun's apparent position (Meeus, Astronomical Algorithms, chapter 25, low accuracy) and its
 * rise and set times.
 */
object SolarCalculations {

    /** Altitude of the sun's centre at rise and set: refraction and the sun's radius. */
    const val HORIZON = -0.833

    /**
     * Kilometres in one astronomical unit, used to turn the radius vector into the returned
     * distance.
     */
    private const val AU_KM = 149_597_870.7

    /** The elevation does not move the horizon: rise and set are for a level horizon. */
    fun position(position: GeoPoint, elevation: Double, epochMillis: Long): CelestialPosition {
        val julianDate = JulianDate.Factory.fromInstant(epochMillis)
        val t = julianDate.julianCenturies
        // t counts Julian centuries, so at t = 0 the mean longitude is 280.46646 degrees.
        val meanLongitude = 280.46646 + 36000.76983 * t + 0.0003032 * t * t
        val meanAnomaly = MathUtils2.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t)
        val eccentricity = 0.016708634 - 0.000042037 * t - 0.0000001267 * t * t
        val center = (1.914602 - 0.004817 * t - 0.000014 * t * t) * sin(meanAnomaly) +
            (0.019993 - 0.000101 * t) * sin(2 * meanAnomaly) + 0.000289 * sin(3 * meanAnomaly)
        val trueAnomaly = meanAnomaly + MathUtils2.toRadians(center)
        // Radius vector in astronomical units. With e ≈ 0.0167 and true anomaly 0 it is about
        // 0.9997 / 1.0167 ≈ 0.983, the perihelion distance.
        val radiusAu = 1.000001018 * (1 - eccentricity * eccentricity) / (1 + eccentricity * cos(trueAnomaly))
        val nutation = CoordinateConverter.nutationAndObliquity(julianDate)
        // true longitude, then nutation and aberration
        val longitude = MathUtils2.normalizeDegrees(
            meanLongitude + center + nutation.nutationInLongitude - 20.4898 / 3600.0 / radiusAu
        )
        val lambda = MathUtils2.toRadians(longitude)
        val obliquity = MathUtils2.toRadians(nutation.trueObliquity)
        val equatorial = EquatorialCoordinates(
            MathUtils2.normalizeDegrees(MathUtils2.toDegrees(atan2(cos(obliquity) * sin(lambda), cos(lambda)))),
            MathUtils2.toDegrees(asin(sin(obliquity) * sin(lambda))),
        )
        val horizontal = MoonPositionCalculator.computeDistance(equatorial, position, julianDate)
        return CelestialPosition(equatorial, horizontal, EclipticCoordinates(longitude), radiusAu * AU_KM)
    }

    /** Sunrise and sunset of the local day, found to the second by bisection. */
    fun riseAndSet(position: GeoPoint, elevation: Double, date: LocalDate, timeZone: TimeZone): RiseAndSet {
        // Both day limits come from the time zone, so a day with a daylight-saving change lasts 23
        // or 25 hours.
        val start = date.atStartOfDayIn(timeZone).toEpochMilliseconds()
        val end = date.plus(DatePeriod(days = 1)).atStartOfDayIn(timeZone).toEpochMilliseconds()
        fun above(millis: Long) = position(position, elevation, millis).horizontal.altitude > HORIZON
        var sunrise: Long? = null
        var sunset: Long? = null
        var previous = start
        var wasAbove = above(start)
        while (previous < end) {
            // The search steps in 10-minute intervals, and the last step is cut off at end. A
            // 24-hour day takes 144 steps.
            val next = minOf(previous + 600_000L, end)
            val isAbove = above(next)
            if (isAbove != wasAbove) {
                var low = previous
                var high = next
                // Bisection stops once the interval is at most one second. low always stays on the
                // old side, so high is the first sampled time on the new side.
                while (high - low > 1_000L) {
                    val middle = (low + high) / 2
                    if (above(middle) == wasAbove) low = middle else high = middle
                }
                // Only the first rise and the first set of the day are kept. A day with no
                // crossing, such as polar day or polar night, leaves the value null.
                if (isAbove) sunrise = sunrise ?: high else sunset = sunset ?: high
            }
            previous = next
            wasAbove = isAbove
        }
        fun localTime(millis: Long?) =
            millis?.let { Instant.fromEpochMilliseconds(it).toLocalDateTime(timeZone).time }
        // The times are converted to local clock times; a null time stays null.
        return RiseAndSet(localTime(sunrise), localTime(sunset))
    }
}
