/*
 * Computes the Moon's position for an observer at a given time. Mean lunar elements, written as
 * polynomials in Julian centuries, feed periodic term sums for longitude, latitude and distance.
 * The ecliptic result becomes right ascension and declination, is shifted for the observer's place
 * on Earth, and is then converted to altitude and azimuth with a refraction correction.
 * computeMoonPosition runs these steps: sumPerturbations evaluates one term table,
 * computeDestination applies the observer shift, and computeDistance does the horizontal
 * conversion. Angles pass between methods in degrees.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MoonPositionCalculator {
    /**
     * Each row holds multipliers of D, M, M' and F plus a coefficient. function1 is applied to the
     * combined angle, and the result is weighted by a factor that depends on the M multiplier and
     * on d. The row results are summed.
     */
    public static double sumPerturbations(Integer[][] terms, MoonParams moonParams, double d, Function1<? super Double, Double> function1) {
        double sum = 0.0d;
        for (Integer[] row : terms) {
            int elongationMultiplier = row[0].intValue();
            int sunAnomalyMultiplier = row[1].intValue();
            int moonAnomalyMultiplier = row[2].intValue();
            int latitudeArgumentMultiplier = row[3].intValue();
            int coefficient = row[4].intValue();
            // The angle is the multipliers times meanElongation, sunMeanAnomaly, moonMeanAnomaly
            // and argumentOfLatitude, summed in degrees and converted to radians before function1
            // sees it.
            double value = function1.invoke(Double.valueOf(MathUtils2.toRadians(elongationMultiplier * moonParams.meanElongation
                    + sunAnomalyMultiplier * moonParams.sunMeanAnomaly + moonAnomalyMultiplier * moonParams.moonMeanAnomaly
                    + moonParams.argumentOfLatitude * latitudeArgumentMultiplier))).doubleValue();
            // terms depending on the Sun's mean anomaly are scaled by d (once or squared)
            double factor;
            // A zero coefficient counts as 1. For example, with d = 0.99, M multiplier 1 and
            // coefficient 10 give a factor of 9.9. M multiplier 2 and coefficient 5 give 0.9801 ×
            // 5 = 4.9005. M multiplier 0 and coefficient 0 give 1.
            if (sunAnomalyMultiplier == -1 || sunAnomalyMultiplier == 1) {
                factor = coefficient != 0 ? coefficient * d : d;
            } else if (sunAnomalyMultiplier == -2 || sunAnomalyMultiplier == 2) {
                factor = Math.pow(d, 2.0d);
                if (coefficient != 0) {
                    factor *= coefficient;
                }
            } else {
                factor = coefficient != 0 ? coefficient : 1;
            }
            sum += value * factor;
        }
        return sum;
    }

    /**
     * elevation enters only through heightRatio. epochMillis is converted once, and the same
     * JulianDate drives nutation and the later topocentric steps.
     */
    public static SkyPosition computeMoonPosition(GeoPoint geoPosition, double elevation, long epochMillis) {
        JulianDate julianDate = JulianDate.Factory.fromInstant(epochMillis);
        // T, the Julian centuries of julianDate. Its square, cube and fourth power feed the mean
        // element polynomials below.
        double julianCenturies = julianDate.getJulianCenturies();
        double centuriesSquared = Math.pow(julianCenturies, 2.0d);
        double centuriesCubed = Math.pow(julianCenturies, 3.0d);
        double centuriesFourth = Math.pow(julianCenturies, 4.0d);
        // Computes the mean longitude L', mean elongation D, Sun mean anomaly M, Moon mean anomaly
        // M' and argument of latitude F. Each is a polynomial in T reduced by normalizeDegrees.
        double moonMeanLongitude = MathUtils2.normalizeDegrees(centuriesCubed / 538841.0d + (481267.88123421d * julianCenturies + 218.3164477d - 0.0015786d * centuriesSquared) - centuriesFourth / 6.5194E7d);
        double meanElongation = MathUtils2.normalizeDegrees(centuriesCubed / 545868.0d + (445267.1114034d * julianCenturies + 297.8501921d - 0.0018819d * centuriesSquared) - centuriesFourth / 1.13065E8d);
        double sunMeanAnomaly = MathUtils2.normalizeDegrees(centuriesCubed / 2.449E7d + (35999.0502909d * julianCenturies + 357.5291092d - 0.0001536d * centuriesSquared));
        double moonMeanAnomaly = MathUtils2.normalizeDegrees(centuriesCubed / 69699.0d + (0.0087414d * centuriesSquared + (477198.8675055d * julianCenturies + 134.9633964d)) - centuriesFourth / 1.4712E7d);
        double argumentOfLatitude = MathUtils2.normalizeDegrees(centuriesFourth / 8.6331E8d + (483202.0175233d * julianCenturies + 93.272095d - centuriesSquared * 0.0036539d - centuriesCubed / 3526000.0d));
        // The 0.0 fills the second constructor slot. sumPerturbations reads only meanElongation,
        // sunMeanAnomaly, moonMeanAnomaly and argumentOfLatitude.
        MoonParams moonParams = new MoonParams(moonMeanLongitude, 0.0d, meanElongation, sunMeanAnomaly, moonMeanAnomaly, argumentOfLatitude);
        double julianCenturies2 = julianDate.getJulianCenturies();
        // Reads T again and derives d through SeriesUtils.evaluate. d scales the Sun-anomaly rows
        // in all three table sums below.
        double eccentricityFactor = MathUtils2.normalizeDegrees(SeriesUtils.evaluate(julianCenturies2, 2.0d, 7.4E-6d, 1.0d - 0.002516d * julianCenturies2));
        // Three more arguments, each linear in T, used only by the fixed correction terms added
        // after the table sums.
        double a1 = MathUtils2.normalizeDegrees(131.849d * julianCenturies + 119.75d);
        double a2 = MathUtils2.normalizeDegrees(479264.29d * julianCenturies + 53.09d);
        double a3 = MathUtils2.normalizeDegrees(julianCenturies * 481266.484d + 313.45d);
        LatitudeTermEvaluator longitudeTermEvaluator = new LatitudeTermEvaluator(1);
        // The longitude table uses the same evaluator class as the latitude table. The fixed terms
        // add 3958 sin a1, 1962 sin(L' − F) and 318 sin a2, and the sum stays scaled by 1000000
        // until it is used below.
        double sumPerturbations = sumPerturbations(MoonTermTables.LONGITUDE_TERMS, moonParams, eccentricityFactor, longitudeTermEvaluator);
        double longitudeSum = Math.sin(MathUtils2.toRadians(a1)) * 3958.0d + sumPerturbations;
        double longitudeSum2 = Math.sin(MathUtils2.toRadians(moonMeanLongitude - argumentOfLatitude)) * 1962.0d + longitudeSum;
        double longitudeSum3 = Math.sin(MathUtils2.toRadians(a2)) * 318.0d + longitudeSum2;
        LatitudeTermEvaluator latitudeTermEvaluator = new LatitudeTermEvaluator(1);
        // Latitude subtracts 2235 sin L', then adds 382 sin a3, 175 sin(a1 − F), 175 sin(a1 + F)
        // and 127 sin(L' − M') and subtracts 115 sin(L' + M'). The total is divided by 1000000 to
        // give degrees.
        double latitudeSum = sumPerturbations(MoonTermTables.LATITUDE_TERMS, moonParams, eccentricityFactor, latitudeTermEvaluator) - Math.sin(MathUtils2.toRadians(moonMeanLongitude)) * 2235.0d;
        double latitudeSum2 = Math.sin(MathUtils2.toRadians(a3)) * 382.0d + latitudeSum;
        double latitudeSum3 = Math.sin(MathUtils2.toRadians(a1 - argumentOfLatitude)) * 175.0d + latitudeSum2;
        double latitudeSum4 = Math.sin(MathUtils2.toRadians(a1 + argumentOfLatitude)) * 175.0d + latitudeSum3;
        double eclipticLatitude = (Math.sin(MathUtils2.toRadians(moonMeanLongitude - moonMeanAnomaly)) * 127.0d + latitudeSum4 - Math.sin(MathUtils2.toRadians(moonMeanLongitude + moonMeanAnomaly)) * 115.0d) / 1000000.0d;
        DistanceTermEvaluator distanceTermEvaluator = new DistanceTermEvaluator();
        // Distance is the table sum divided by 1000, plus 385000.56. It later sets the parallax
        // through asin(6378.14 / distance).
        double distance = sumPerturbations(MoonTermTables.DISTANCE_TERMS, moonParams, eccentricityFactor, distanceTermEvaluator) / 1000.0d + 385000.56d;
        NutationAndObliquity nutationAndObliquity = CoordinateConverter.nutationAndObliquity(julianDate);
        // Apparent longitude is the scaled longitude sum in degrees, plus L', plus the nutation in
        // longitude.
        double apparentLongitude = longitudeSum3 / 1000000.0d + moonMeanLongitude + nutationAndObliquity.nutationInLongitude;
        double sinEclipticLatitude = Math.sin(MathUtils2.toRadians(eclipticLatitude));
        double cosEclipticLatitude = Math.cos(MathUtils2.toRadians(eclipticLatitude));
        double tanEclipticLatitude = Math.tan(MathUtils2.toRadians(eclipticLatitude));
        double sinLongitude = Math.sin(MathUtils2.toRadians(apparentLongitude));
        double cosLongitude = Math.cos(MathUtils2.toRadians(apparentLongitude));
        double trueObliquity = nutationAndObliquity.trueObliquity;
        double sinObliquity = Math.sin(MathUtils2.toRadians(trueObliquity));
        double cosObliquity = Math.cos(MathUtils2.toRadians(trueObliquity));
        // Right ascension is atan2(sin λ cos ε − tan β sin ε, cos λ), reduced by normalizeDegrees.
        // Declination is asin(sin β cos ε + cos β sin ε sin λ), where ε is the true obliquity.
        double rightAscension = MathUtils2.normalizeDegrees(MathUtils2.toDegrees(Math.atan2((sinLongitude * cosObliquity) - (tanEclipticLatitude * sinObliquity), cosLongitude)));
        double declination = MathUtils2.toDegrees(Math.asin((cosEclipticLatitude * sinObliquity * sinLongitude) + (sinEclipticLatitude * cosObliquity)));
        EquatorialCoordinates equatorialCoordinates = new EquatorialCoordinates(rightAscension, declination);
        double latitude = geoPosition.latitude;
        // Observer terms: u = atan(0.9966471868221031 tan φ). Then ρ sin φ' = 0.9966471868221031
        // sin u + (elevation / 6378140) sin φ, and ρ cos φ' = cos u + (elevation / 6378140) cos φ.
        double reducedLatitude = Math.atan(Math.tan(MathUtils2.toRadians(latitude)) * 0.9966471868221031d);
        double sinLatitude = Math.sin(MathUtils2.toRadians(latitude));
        double cosLatitude = Math.cos(MathUtils2.toRadians(latitude));
        double heightRatio = elevation / 6378140.0d;
        // This toDegrees is undone by the toRadians that computeDestination applies to both vector
        // components.
        double rhoSinPhi = MathUtils2.toDegrees((sinLatitude * heightRatio) + (Math.sin(reducedLatitude) * 0.9966471868221031d));
        double rhoCosPhi = MathUtils2.toDegrees((heightRatio * cosLatitude) + Math.cos(reducedLatitude));
        // The last argument is the parallax in degrees. For distance 385000.56 it is
        // asin(0.016567), about 0.949 degrees.
        EquatorialCoordinates topocentric = computeDestination(equatorialCoordinates, julianDate, geoPosition, new Vector2(rhoSinPhi, rhoCosPhi), MathUtils2.toDegrees(Math.asin(6378.14d / distance)));
        // Horizontal coordinates are taken from the topocentric position, not the geocentric one.
        SkyPoint horizontal = computeDistance(topocentric, geoPosition, julianDate);
        double altitude = horizontal.altitude;
        // altitude corrected for atmospheric refraction
        double refractedAltitude = (1.02d / Math.tan(MathUtils2.toRadians(10.3d / (5.11d + altitude) + altitude)) + 0.0019279d) / 60.0d * 1.0d * 1.0d + altitude;
        // Holds the geocentric and topocentric equatorial positions, the unrefracted and refracted
        // horizontal positions, and the distance.
        return new SkyPosition(equatorialCoordinates, topocentric, horizontal, new SkyPoint(refractedAltitude, horizontal.azimuth), distance);
    }

    public static EquatorialCoordinates computeDestination(EquatorialCoordinates equatorialCoordinates, JulianDate julianDate, GeoPoint geoPosition, Vector2 vector2, double parallax) {
        // Local sidereal time is the Greenwich value plus the observer's longitude. The hour angle
        // H is that minus the right ascension, reduced by normalizeDegrees.
        double localSiderealTime = SiderealTime.greenwichDegrees(julianDate) + geoPosition.longitude;
        double rightAscension = equatorialCoordinates.rightAscension;
        double hourAngle = MathUtils2.normalizeDegrees(localSiderealTime - rightAscension);
        double sinParallax = Math.sin(MathUtils2.toRadians(parallax));
        double sinHourAngle = Math.sin(MathUtils2.toRadians(hourAngle));
        double cosHourAngle = Math.cos(MathUtils2.toRadians(hourAngle));
        double geocentricDeclination = equatorialCoordinates.declination;
        double sinDeclination = Math.sin(MathUtils2.toRadians(geocentricDeclination));
        double cosDeclination = Math.cos(MathUtils2.toRadians(geocentricDeclination));
        double rhoCosPhi = MathUtils2.toRadians(vector2.y);
        // Δα = atan2(−ρ cos φ' sin π sin H, cos δ − ρ cos φ' sin π cos H), where π is the
        // parallax. Adding Δα to the input is not renormalized, so the right ascension can lie
        // just outside 0 to 360.
        double deltaRightAscension = Math.atan2(sinHourAngle * ((-1.0d) * rhoCosPhi * sinParallax), cosDeclination - rhoCosPhi * sinParallax * cosHourAngle);
        double topocentricRightAscension = MathUtils2.toDegrees(deltaRightAscension) + rightAscension;
        double declinationNumerator = sinDeclination - (MathUtils2.toRadians(vector2.x) * sinParallax);
        // Topocentric declination = atan2((sin δ − ρ sin φ' sin π) cos Δα, cos δ − ρ cos φ' sin π
        // cos H), converted to degrees.
        double topocentricDeclination = MathUtils2.toDegrees(Math.atan2(Math.cos(deltaRightAscension) * declinationNumerator, cosDeclination - MathUtils2.toRadians(vector2.y) * sinParallax * cosHourAngle));
        return new EquatorialCoordinates(topocentricRightAscension, topocentricDeclination);
    }

    public static SkyPoint computeDistance(EquatorialCoordinates equatorialCoordinates, GeoPoint geoPosition, JulianDate julianDate) {
        double greenwichSiderealTime = SiderealTime.greenwichDegrees(julianDate);
        // The sidereal time is normalized in degrees; the hour angle is then converted to radians.
        double hourAngle = MathUtils2.toRadians(MathUtils2.normalizeDegrees(greenwichSiderealTime + geoPosition.longitude) - equatorialCoordinates.rightAscension);
        double declination = equatorialCoordinates.declination;
        double sinDeclination = Math.sin(MathUtils2.toRadians(declination));
        double cosDeclination = Math.cos(MathUtils2.toRadians(declination));
        double latitude = geoPosition.latitude;
        double sinLatitude = Math.sin(MathUtils2.toRadians(latitude));
        double cosLatitude = Math.cos(MathUtils2.toRadians(latitude));
        double sinHourAngle = Math.sin(hourAngle);
        double cosHourAngle = Math.cos(hourAngle);
        // Altitude = asin(sin φ sin δ + cos φ cos δ cos H). Azimuth = atan2(sin H, sin φ cos H −
        // tan δ cos φ) + 180, which moves atan2's range of −180 to 180 onto 0 to 360.
        return new SkyPoint(MathUtils2.toDegrees(Math.asin((sinLatitude * sinDeclination) + (cosLatitude * cosDeclination * cosHourAngle))), MathUtils2.toDegrees(Math.atan2(sinHourAngle, (sinLatitude * cosHourAngle) - ((sinDeclination / cosDeclination) * cosLatitude))) + 180.0d);
    }
}
