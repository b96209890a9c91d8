package unnamed;

import kotlin.jvm.functions.Function1;

public final class MoonPositionCalculator {
    /**
     * Each row holds five integers: multipliers for the four angles in moonParams, then a
     * coefficient. function1 is applied to the summed angle in radians, and d scales the rows
     * whose second multiplier is nonzero.
     */
    public static double sumPerturbations(Integer[][] numArr, MoonParams moonParams, double d, Function1<? super Double, Double> function1) {
        double d2 = 0.0d;
        for (Integer[] numArr2 : numArr) {
            int intValue = numArr2[0].intValue();
            int intValue2 = numArr2[1].intValue();
            int intValue3 = numArr2[2].intValue();
            int intValue4 = numArr2[3].intValue();
            int intValue5 = numArr2[4].intValue();
            double value = ((Number) function1.invoke(Double.valueOf(MathUtils2.toRadians(intValue * moonParams.meanElongation
                    + intValue2 * moonParams.sunMeanAnomaly + intValue3 * moonParams.moonMeanAnomaly
                    + moonParams.argumentOfLatitude * intValue4)))).doubleValue();
            // terms depending on the Sun's mean anomaly are scaled by d (once or squared)
            double d3;
            // A multiplier of ±1 gives coefficient·d, ±2 gives coefficient·d², and any other value
            // ignores d. A zero coefficient counts as 1, so row {0,1,0,0,0} with d = 0.998 adds
            // f(arg)·0.998.
            if (intValue2 == -1 || intValue2 == 1) {
                d3 = intValue5 != 0 ? intValue5 * d : d;
            } else if (intValue2 == -2 || intValue2 == 2) {
                d3 = Math.pow(d, 2.0d);
                if (intValue5 != 0) {
                    d3 *= (double) intValue5;
                }
            } else {
                d3 = intValue5 != 0 ? intValue5 : 1;
            }
            d2 += value * d3;
        }
        return d2;
    }

    /**
     * d enters only through heightRatio. j is converted once, and the same JulianDate drives
     * nutation and the later topocentric steps.
     */
    public static SkyPosition computeMoonPosition(GeoPoint geoPosition, double d, long j) {
        JulianDate julianDate = JulianDate.Factory.fromInstant(j);
        double julianCenturies = julianDate.getJulianCenturies();
        double pow = Math.pow(julianCenturies, 2.0d);
        double pow2 = Math.pow(julianCenturies, 3.0d);
        double pow3 = Math.pow(julianCenturies, 4.0d);
        // Each angle is a polynomial in Julian centuries, normalized to degrees. The first angle
        // is also added directly to the longitude further down.
        double normalizeDegrees = MathUtils2.normalizeDegrees(pow2 / 538841.0d + (481267.88123421d * julianCenturies + 218.3164477d - 0.0015786d * pow) - pow3 / 6.5194E7d);
        double normalizeDegrees2 = MathUtils2.normalizeDegrees(pow2 / 545868.0d + (445267.1114034d * julianCenturies + 297.8501921d - 0.0018819d * pow) - pow3 / 1.13065E8d);
        double normalizeDegrees3 = MathUtils2.normalizeDegrees(pow2 / 2.449E7d + (35999.0502909d * julianCenturies + 357.5291092d - 0.0001536d * pow));
        double normalizeDegrees4 = MathUtils2.normalizeDegrees(pow2 / 69699.0d + (0.0087414d * pow + (477198.8675055d * julianCenturies + 134.9633964d)) - pow3 / 1.4712E7d);
        double normalizeDegrees7 = MathUtils2.normalizeDegrees(pow3 / 8.6331E8d + (483202.0175233d * julianCenturies + 93.272095d - pow * 0.0036539d - pow2 / 3526000.0d));
        MoonParams moonParams = new MoonParams(normalizeDegrees, 0.0d, normalizeDegrees2, normalizeDegrees3, normalizeDegrees4, normalizeDegrees7);
        double julianCenturies2 = julianDate.getJulianCenturies();
        // This value is the d for all three series, so it changes only rows whose second
        // multiplier is ±1 or ±2.
        double abs = MathUtils2.normalizeDegrees(SeriesUtils.evaluate(julianCenturies2, 2.0d, 7.4E-6d, 1.0d - 0.002516d * julianCenturies2));
        double normalizeDegrees5 = MathUtils2.normalizeDegrees(131.849d * julianCenturies + 119.75d);
        double normalizeDegrees6 = MathUtils2.normalizeDegrees(479264.29d * julianCenturies + 53.09d);
        double normalizeDegrees8 = MathUtils2.normalizeDegrees(julianCenturies * 481266.484d + 313.45d);
        LatitudeTermEvaluator switchFunction2 = new LatitudeTermEvaluator(1);
        double sumPerturbations = sumPerturbations(MoonTermTables.LONGITUDE_TERMS, moonParams, abs, switchFunction2);
        double longitudeSum = Math.sin(MathUtils2.toRadians(normalizeDegrees5)) * 3958.0d + sumPerturbations;
        double longitudeSum2 = Math.sin(MathUtils2.toRadians(normalizeDegrees - normalizeDegrees7)) * 1962.0d + longitudeSum;
        double longitudeSum3 = Math.sin(MathUtils2.toRadians(normalizeDegrees6)) * 318.0d + longitudeSum2;
        LatitudeTermEvaluator latitudeTermEvaluator = new LatitudeTermEvaluator(1);
        double latitudeSum = sumPerturbations(MoonTermTables.LATITUDE_TERMS, moonParams, abs, latitudeTermEvaluator) - Math.sin(MathUtils2.toRadians(normalizeDegrees)) * 2235.0d;
        double latitudeSum2 = Math.sin(MathUtils2.toRadians(normalizeDegrees8)) * 382.0d + latitudeSum;
        double latitudeSum3 = Math.sin(MathUtils2.toRadians(normalizeDegrees5 - normalizeDegrees7)) * 175.0d + latitudeSum2;
        double latitudeSum4 = Math.sin(MathUtils2.toRadians(normalizeDegrees5 + normalizeDegrees7)) * 175.0d + latitudeSum3;
        // The latitude and longitude sums are in millionths of a degree and are divided by 1e6
        // before they are used.
        double eclipticLatitude = (Math.sin(MathUtils2.toRadians(normalizeDegrees - normalizeDegrees4)) * 127.0d + latitudeSum4 - Math.sin(MathUtils2.toRadians(normalizeDegrees + normalizeDegrees4)) * 115.0d) / 1000000.0d;
        DistanceTermEvaluator distanceTermEvaluator = new DistanceTermEvaluator();
        // The series sum is divided by 1000 and offset by 385000.56. The asin(6378.14 / distance)
        // term below relies on this same unit.
        double distance = sumPerturbations(MoonTermTables.DISTANCE_TERMS, moonParams, abs, distanceTermEvaluator) / 1000.0d + 385000.56d;
        NutationAndObliquity nutationAndObliquity = CoordinateConverter.nutationAndObliquity(julianDate);
        double nutationInLongitude = longitudeSum3 / 1000000.0d + normalizeDegrees + nutationAndObliquity.nutationInLongitude;
        double sin4 = Math.sin(MathUtils2.toRadians(eclipticLatitude));
        double cos = Math.cos(MathUtils2.toRadians(eclipticLatitude));
        double tan = Math.tan(MathUtils2.toRadians(eclipticLatitude));
        double sin5 = Math.sin(MathUtils2.toRadians(nutationInLongitude));
        double cos2 = Math.cos(MathUtils2.toRadians(nutationInLongitude));
        double trueObliquity = nutationAndObliquity.trueObliquity;
        double sin6 = Math.sin(MathUtils2.toRadians(trueObliquity));
        double cos3 = Math.cos(MathUtils2.toRadians(trueObliquity));
        // atan2 returns -180..180, hence the normalization. asin already stays within -90..90.
        double abs2 = MathUtils2.normalizeDegrees(MathUtils2.toDegrees(Math.atan2((sin5 * cos3) - (tan * sin6), cos2)));
        double degrees = MathUtils2.toDegrees(Math.asin((cos * sin6 * sin5) + (sin4 * cos3)));
        EquatorialCoordinates equatorialCoordinates = new EquatorialCoordinates(abs2, degrees);
        double latitude = geoPosition.latitude;
        double degreesToRadians2 = Math.atan(Math.tan(MathUtils2.toRadians(latitude)) * 0.9966471868221031d);
        double degreesToRadians3 = Math.sin(MathUtils2.toRadians(latitude));
        double degreesToRadians4 = Math.cos(MathUtils2.toRadians(latitude));
        double heightRatio = d / 6378140.0d;
        double radiansToDegrees = MathUtils2.toDegrees((degreesToRadians3 * heightRatio) + (Math.sin(degreesToRadians2) * 0.9966471868221031d));
        double radiansToDegrees2 = MathUtils2.toDegrees((heightRatio * degreesToRadians4) + Math.cos(degreesToRadians2));
        // The last argument is asin(6378.14 / distance) in degrees. At a distance of 385000.56 it
        // is about 0.949°.
        EquatorialCoordinates computeDestination = computeDestination(equatorialCoordinates, julianDate, geoPosition, new Vector2(radiansToDegrees, radiansToDegrees2), MathUtils2.toDegrees(Math.asin(6378.14d / distance)));
        SkyPoint computeDistance = computeDistance(computeDestination, geoPosition, julianDate);
        double altitude = computeDistance.altitude;
        // altitude corrected for atmospheric refraction
        double refractedAltitude = (1.02d / Math.tan(MathUtils2.toRadians(10.3d / (5.11d + altitude) + altitude)) + 0.0019279d) / 60.0d * 1.0d * 1.0d + altitude;
        // The unrefracted results are returned as well. The refracted point keeps the unrefracted
        // azimuth.
        return new SkyPosition(equatorialCoordinates, computeDestination, computeDistance, new SkyPoint(refractedAltitude, computeDistance.azimuth), distance);
    }

    public static EquatorialCoordinates computeDestination(EquatorialCoordinates equatorialCoordinates, JulianDate julianDate, GeoPoint geoPosition, Vector2 vector2, double d) {
        // Inputs and results are in degrees. They become radians only for the trig calls.
        double sunRightAscension = SiderealTime.greenwichDegrees(julianDate) + geoPosition.longitude;
        double d2 = equatorialCoordinates.rightAscension;
        double g = MathUtils2.normalizeDegrees(sunRightAscension - d2);
        double sin = Math.sin(MathUtils2.toRadians(d));
        double sin2 = Math.sin(MathUtils2.toRadians(g));
        double cos = Math.cos(MathUtils2.toRadians(g));
        double d3 = equatorialCoordinates.declination;
        double sin3 = Math.sin(MathUtils2.toRadians(d3));
        double cos2 = Math.cos(MathUtils2.toRadians(d3));
        double g2 = MathUtils2.toRadians(vector2.y);
        double atan2 = Math.atan2(sin2 * ((-1.0d) * g2 * sin), cos2 - g2 * sin * cos);
        double f = MathUtils2.toDegrees(atan2) + d2;
        double g3 = sin3 - (MathUtils2.toRadians(vector2.x) * sin);
        double declination = MathUtils2.toDegrees(Math.atan2(Math.cos(atan2) * g3, cos2 - MathUtils2.toRadians(vector2.y) * sin * cos));
        return new EquatorialCoordinates(f, declination);
    }

    public static SkyPoint computeDistance(EquatorialCoordinates equatorialCoordinates, GeoPoint geoPosition, JulianDate julianDate) {
        double sunRightAscension = SiderealTime.greenwichDegrees(julianDate);
        // The angle is normalized in degrees before it is converted to radians.
        double g = MathUtils2.toRadians(MathUtils2.normalizeDegrees(sunRightAscension + geoPosition.longitude) - equatorialCoordinates.rightAscension);
        double d = equatorialCoordinates.declination;
        double sin = Math.sin(MathUtils2.toRadians(d));
        double cos = Math.cos(MathUtils2.toRadians(d));
        double d2 = geoPosition.latitude;
        double sin2 = Math.sin(MathUtils2.toRadians(d2));
        double cos2 = Math.cos(MathUtils2.toRadians(d2));
        double sin3 = Math.sin(g);
        double cos3 = Math.cos(g);
        // The asin term lies in [-90, 90]. The atan2 term is shifted by 180 into (0, 360].
        return new SkyPoint(MathUtils2.toDegrees(Math.asin((sin2 * sin) + (cos2 * cos * cos3))), MathUtils2.toDegrees(Math.atan2(sin3, (sin2 * cos3) - ((sin / cos) * cos2))) + 180.0d);
    }
}
