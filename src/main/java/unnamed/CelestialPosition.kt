package unnamed

/**
 * Where the sun or the moon stands for one place and instant: geocentric right ascension and
 * declination, altitude and azimuth as seen from the place, ecliptic longitude (degrees) and the
 * distance from the Earth's centre in km.
 */
class CelestialPosition(
    val equatorial: EquatorialCoordinates,
    val horizontal: SkyPoint,
    val ecliptic: EclipticCoordinates,
    val distance: Double,
)

class EclipticCoordinates(val longitude: Double)

/** Local sunrise and sunset of one day; null where the sun does not cross the horizon that day. */
class RiseAndSet(val sunrise: kotlinx.datetime.LocalTime?, val sunset: kotlinx.datetime.LocalTime?)
