/*
 * Builds the short-term weather visualization for the first home location at a given instant:
 * whether it is day, what shows in the sky, and a vertical background gradient. At night, lunar
 * and solar positions give the moon's lit fraction, tilt and waxing state, or stars when the moon
 * is below the horizon. Today's sunrise and sunset then set how far each palette stop moves from
 * its light to its dark color, with a reddish lift around twilight.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import ch.admin.meteoswiss.v3.home.model.VisualizationId
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

class ShorttermVisualizationLoader {

    suspend fun load(
        nowEpochMillis: Long,
        firstLocation: HomeLocation?,
        shorttermVisualizationId: VisualizationId,
    ): ShorttermWeatherVisualization? {
        // Without a location there is nothing to place the sun at, so no visualization is
        // produced.
        if (firstLocation == null) return null

        val coordinates = firstLocation.coordinates
        val elevation = firstLocation.elevation ?: 404.0
        val sun = SunCalculator(coordinates.latitude, coordinates.longitude, elevation)

        val isDay = sun.isDaytime(nowEpochMillis)
        val position = sun.position
        // By day no object over the sky (Empty), at night the moon if it is above the horizon, else the stars.
        val skyObject = if (sun.isDaytime(nowEpochMillis)) {
            SkyState.Empty.INSTANCE
        } else if (LunarCalculations.position(position, elevation, nowEpochMillis).horizontal.altitude > 0.0) {
            val moon = LunarCalculations.position(position, elevation, nowEpochMillis)
            val moonRightAscension = moon.equatorial.rightAscension
            val moonDeclination = moon.equatorial.declination
            val solar = SolarCalculations.position(position, elevation, nowEpochMillis)
            val sunRightAscension = solar.equatorial.rightAscension
            val sunDeclination = solar.equatorial.declination

            // angular distance between sun and moon
            val elongation = MathUtils2.toDegrees(
                acos(
                    cos(MathUtils2.toRadians(sunRightAscension) - MathUtils2.toRadians(moonRightAscension)) *
                        (cos(MathUtils2.toRadians(moonDeclination)) * cos(MathUtils2.toRadians(sunDeclination))) +
                        sin(MathUtils2.toRadians(moonDeclination)) * sin(MathUtils2.toRadians(sunDeclination))
                )
            )
            val sunDistance = solar.distance
            val phaseAngle = MathUtils2.toDegrees(
                atan2(
                    sin(MathUtils2.toRadians(elongation)) * sunDistance,
                    moon.distance - cos(MathUtils2.toRadians(elongation)) * sunDistance
                )
            )
            // Turns the phase angle into the lit fraction of the disc: 0° gives 1.0, 90° gives 0.5
            // and 180° gives 0.0.
            val illuminatedFraction = (cos(MathUtils2.toRadians(phaseAngle)) + 1.0) / 2.0

            val rightAscensionDifference = sunRightAscension - moonRightAscension
            val brightLimbAngle = MathUtils2.normalizeDegrees(
                MathUtils2.toDegrees(
                    atan2(
                        sin(MathUtils2.toRadians(rightAscensionDifference)) * cos(MathUtils2.toRadians(sunDeclination)),
                        cos(MathUtils2.toRadians(moonDeclination)) * sin(MathUtils2.toRadians(sunDeclination)) -
                            cos(MathUtils2.toRadians(rightAscensionDifference)) *
                            (sin(MathUtils2.toRadians(moonDeclination)) * cos(MathUtils2.toRadians(sunDeclination)))
                    )
                )
            )

            val julianDate = JulianDate.Factory.fromInstant(nowEpochMillis)
            // Only the sidereal angle plus longitude is normalized. The hour angle may therefore
            // be negative, which the sine and cosine below tolerate.
            val hourAngle = MathUtils2.normalizeDegrees(
                SiderealTime.greenwichDegrees(julianDate) + position.longitude
            ) - moonRightAscension
            val parallacticAngle = MathUtils2.toDegrees(
                atan2(
                    sin(MathUtils2.toRadians(hourAngle)),
                    cos(MathUtils2.toRadians(moonDeclination)) * tan(MathUtils2.toRadians(position.latitude)) -
                        cos(MathUtils2.toRadians(hourAngle)) * sin(MathUtils2.toRadians(moonDeclination))
                )
            )
            // Tilts the moon so its lit side faces the sun as seen locally. For example, a
            // bright-limb angle of 100° and a parallactic angle of 20° give 90 − 80 = 10°. Limb
            // angles above 180° start from 270 instead.
            val moonAngle = MathUtils2.normalizeDegrees(
                (if (brightLimbAngle > 180.0) 270 else 90) - (brightLimbAngle - parallacticAngle)
            )

            // Kotlin's mod with a positive divisor yields a value in 0..360. The moon counts as
            // waxing when the sun is less than 180° ahead of it in ecliptic longitude.
            val waxing = (solar.ecliptic.longitude - moon.ecliptic.longitude).mod(360.0) < 180.0
            // The ranges share their end points and the first match wins, so exactly 1.0 is a new
            // moon and exactly 51.0 is a quarter. Only the waxing flag reaches SkyState.Moon.
            val moonPhase = when (illuminatedFraction * 100.0) {
                in 0.0..1.0 -> MoonPhase.NEW_MOON
                in 1.0..49.0 -> if (waxing) MoonPhase.WAXING_CRESCENT else MoonPhase.WANING_CRESCENT
                in 49.0..51.0 -> if (waxing) MoonPhase.FIRST_QUARTER else MoonPhase.LAST_QUARTER
                in 51.0..99.0 -> if (waxing) MoonPhase.WAXING_GIBBOUS else MoonPhase.WANING_GIBBOUS
                in 99.0..100.0 -> MoonPhase.FULL_MOON
                else -> throw IllegalArgumentException("Invalid illuminated fraction: $illuminatedFraction")
            }
            SkyState.Moon(
                illuminatedFraction,
                moonAngle,
                moonPhase.isWaxing
            )
        } else {
            SkyState.Stars.INSTANCE
        }

        val timeZone = SunCalculator.TIME_ZONE
        val todayDate = Instant.fromEpochMilliseconds(nowEpochMillis).toLocalDateTime(timeZone).date
        // requireNotNull below throws IllegalArgumentException when the day has no sunrise or no
        // sunset at this position.
        val result = SolarCalculations.riseAndSet(position, elevation, todayDate, timeZone)
        val sunriseMillis =
            LocalDateTime(todayDate, requireNotNull(result.sunrise)).toInstant(timeZone).toEpochMilliseconds()
        val sunsetMillis =
            LocalDateTime(todayDate, requireNotNull(result.sunset)).toInstant(timeZone).toEpochMilliseconds()

        // Both differences are positive between sunrise and sunset, and one of them turns negative
        // outside that span.
        val beforeSunrise = nowEpochMillis - sunriseMillis
        val afterSunset = sunsetMillis - nowEpochMillis

        // signed distance to the nearer of sunrise and sunset, mapped to 0..1 over two hours
        val timeDifference = listOf(beforeSunrise, afterSunset).minBy { abs(it) }

        // Clamps the difference to ±1 h and maps it onto 0..1. One hour before sunrise or after
        // sunset gives 0 (dark), 30 minutes after sunrise gives 1,800,000 / 7,200,000 + 0.5 =
        // 0.75, and midday clamps to 1 (light).
        val relativeTimeFloat = timeDifference.coerceIn(-3_600_000L, 3_600_000L) / 7.2E6f + 0.5f

        val lightValues = VisualizationPalette.colors(shorttermVisualizationId, true)

        val darkValues = VisualizationPalette.colors(shorttermVisualizationId, false)

        // Dividing each stop's index by this value gives the first stop a weight of 0 and the last
        // a weight of 1. zip stops at the shorter of the light and dark palettes.
        val scaledSteps = lightValues.size - 1.0f

        val colorValues =
            (lightValues.withIndex().zip(darkValues.withIndex()))
                .map { (valueLight, valueDark) ->

                    val colorLight = valueLight.value
                    val colorDark = valueDark.value
                    val dayWeight = valueLight.index / scaledSteps

                    val colorBetween = ColorUtils.blendARGB(colorLight, colorDark, 1.0f - relativeTimeFloat)

                    val red = Color.red(colorBetween)
                    // lifts the red channel near sunrise and sunset, more for later color stops
                    val t = (0.5 - abs(0.5 - relativeTimeFloat)) * 2.0 * 0.2 * dayWeight
                    val inverse = 1.0 - t

                    // Pulls red toward 255 and then toward 178.5 by t. For example, red 100 at
                    // relativeTimeFloat 0.5 on the last stop (t = 0.2) gives 80 + 51 = 131, then
                    // 131 × 0.8 + 35.7 = 140.
                    val newR = ((red * inverse + 255.0 * t).toInt() * inverse + t * 178.5).toInt()

                    // Clears bits 16–23 and writes newR there, keeping the alpha, green and blue
                    // of the blended color.
                    val newColorBetween = colorBetween and (0xff shl 16).inv()
                    newColorBetween or ((newR and 0xff) shl 16)
                }
        val backgroundDrawable: GradientDrawable =
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colorValues.toIntArray())

        return ShorttermWeatherVisualization(
            shorttermVisualizationId,
            isDay,
            skyObject,
            backgroundDrawable
        )
    }
}
