/*
 * Computes Greenwich apparent sidereal time in degrees: the mean sidereal time from the time
 * elapsed since J2000.0, corrected by nutation in longitude times the cosine of the true
 * obliquity.
 */
package unnamed;

/**
 * Apparent sidereal time at Greenwich (Meeus, Astronomical Algorithms, chapter 12).
 */
public final class SiderealTime {

    public static double greenwichDegrees(JulianDate date) {
        double julianDay = date.julianDay;

        // Julian centuries since J2000.0 (JD 2451545.0).
        double julianCenturies = (julianDay - 2451545.0) / 36525.0;
        // Only the mean time is normalized, so the final sum is not normalized again.
        double longitude = MathUtils2.normalizeDegrees(
                SeriesUtils.addPowerTerm(julianCenturies, 2.0, 0.000387933,
                        (julianDay - 2451545.0) * 360.98564736629 + 280.46061837)
                        - Math.pow(julianCenturies, 3.0) / 38710000.0);

        NutationAndObliquity solarPosition = CoordinateConverter.nutationAndObliquity(
                date);
        // Equation of the equinoxes, added to the mean time.
        return MathUtils2.toDegrees(
                MathUtils2.toRadians(
                        solarPosition.nutationInLongitude)
                        * Math.cos(MathUtils2.toRadians(solarPosition.trueObliquity)))
                + longitude;
    }
}
