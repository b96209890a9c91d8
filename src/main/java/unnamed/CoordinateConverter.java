/*
 * Computes nutation in longitude and the mean and true obliquity of the ecliptic for a JulianDate.
 * Five arguments are evaluated as polynomials in the Julian centuries t. Each table row combines
 * them with its integer multipliers into one angle, whose sine feeds the longitude sum and whose
 * cosine feeds the obliquity sum. Both sums are in units of 0.0001 arc second and are turned into
 * degrees, and the obliquity sum is added to the mean obliquity to give the true one.
 */
package unnamed;

/**
 * Nutation and the obliquity of the ecliptic (Meeus, Astronomical Algorithms, chapter 22).
 */
public final class CoordinateConverter {

    // Rows of nine entries: five integer multipliers followed by four coefficients (null where absent).
    public static final Object[][] ephemerisTable = new Object[][] {
            new Object[] { 0,  0,  0,  0,  1,  -171996, -174.2, 92025, 8.9 },
            new Object[] { -2, 0,  0,  2,  2,  -13187,  -1.6,   5736,  -3.1 },
            new Object[] { 0,  0,  0,  2,  2,  -2274,   -0.2,   977,   -0.5 },
            new Object[] { 0,  0,  0,  0,  2,  2062,    0.2,    -895,  0.5 },
            new Object[] { 0,  1,  0,  0,  0,  1426,    -3.4,   54,    -0.1 },
            new Object[] { 0,  0,  1,  0,  0,  712,     0.1,    -7,    null },
            new Object[] { -2, 1,  0,  2,  2,  -517,    1.2,    224,   -0.6 },
            new Object[] { 0,  0,  0,  2,  1,  -386,    -0.4,   200,   null },
            new Object[] { 0,  0,  1,  2,  2,  -301,    null,   129,   -0.1 },
            new Object[] { -2, -1, 0,  2,  2,  217,     -0.5,   -95,   0.3 },
            new Integer[] { -2, 0, 1,  0,  0,  -158,    null,   null,  null },
            new Object[] { -2, 0,  0,  2,  1,  129,     0.1,    -70,   null },
            new Integer[] { 0, 0,  -1, 2,  2,  123,     null,   -53,   null },
            new Integer[] { 2, 0,  0,  0,  0,  63,      null,   null,  null },
            new Object[] { 0,  0,  1,  0,  1,  63,      0.1,    -33,   null },
            new Integer[] { 2, 0,  -1, 2,  2,  -59,     null,   26,    null },
            new Object[] { 0,  0,  -1, 0,  1,  -58,     -0.1,   32,    null },
            new Integer[] { 0, 0,  1,  2,  1,  -51,     null,   27,    null },
            new Integer[] { -2, 0, 2,  0,  0,  48,      null,   null,  null },
            new Integer[] { 0, 0,  -2, 2,  1,  46,      null,   -24,   null },
            new Integer[] { 2, 0,  0,  2,  2,  -38,     null,   16,    null },
            new Integer[] { 0, 0,  2,  2,  2,  -31,     null,   13,    null },
            new Integer[] { 0, 0,  2,  0,  0,  29,      null,   null,  null },
            new Integer[] { -2, 0, 1,  2,  2,  29,      null,   -12,   null },
            new Integer[] { 0, 0,  0,  2,  0,  26,      null,   null,  null },
            new Integer[] { -2, 0, 0,  2,  0,  -22,     null,   null,  null },
            new Integer[] { 0, 0,  -1, 2,  1,  21,      null,   -10,   null },
            new Object[] { 0,  2,  0,  0,  0,  17,      -0.1,   null,  null },
            new Integer[] { 2, 0,  -1, 0,  1,  16,      null,   -8,    null },
            new Object[] { -2, 2,  0,  2,  2,  -16,     0.1,    7,     null },
            new Integer[] { 0, 1,  0,  0,  1,  -15,     null,   9,     null },
            new Integer[] { -2, 0, 1,  0,  1,  -13,     null,   7,     null },
            new Integer[] { 0, -1, 0,  0,  1,  -12,     null,   6,     null },
            new Integer[] { 0, 0,  2,  -2, 0,  11,      null,   null,  null },
            new Integer[] { 2, 0,  -1, 2,  1,  -10,     null,   5,     null },
            new Integer[] { 2, 0,  1,  2,  2,  -8,      null,   3,     null },
            new Integer[] { 0, 1,  0,  2,  2,  7,       null,   -3,    null },
            new Integer[] { -2, 1, 1,  0,  0,  -7,      null,   null,  null },
            new Integer[] { 0, -1, 0,  2,  2,  -7,      null,   3,     null },
            new Integer[] { 2, 0,  0,  2,  1,  -7,      null,   3,     null },
            new Integer[] { 2, 0,  1,  0,  0,  6,       null,   null,  null },
            new Integer[] { -2, 0, 2,  2,  2,  6,       null,   -3,    null },
            new Integer[] { -2, 0, 1,  2,  1,  6,       null,   -3,    null },
            new Integer[] { 2, 0,  -2, 0,  1,  -6,      null,   3,     null },
            new Integer[] { 2, 0,  0,  0,  1,  -6,      null,   3,     null },
            new Integer[] { 0, -1, 1,  0,  0,  5,       null,   null,  null },
            new Integer[] { -2, -1, 0, 2,  1,  -5,      null,   3,     null },
            new Integer[] { -2, 0, 0,  0,  1,  -5,      null,   3,     null },
            new Integer[] { 0, 0,  2,  2,  1,  -5,      null,   3,     null },
            new Integer[] { -2, 0, 2,  0,  1,  4,       null,   null,  null },
            new Integer[] { -2, 1, 0,  2,  1,  4,       null,   null,  null },
            new Integer[] { 0, 0,  1,  -2, 0,  4,       null,   null,  null },
            new Integer[] { -1, 0, 1,  0,  0,  -4,      null,   null,  null },
            new Integer[] { -2, 1, 0,  0,  0,  -4,      null,   null,  null },
            new Integer[] { 1, 0,  0,  0,  0,  -4,      null,   null,  null },
            new Integer[] { 0, 0,  1,  2,  0,  3,       null,   null,  null },
            new Integer[] { 0, 0,  -2, 2,  2,  -3,      null,   null,  null },
            new Integer[] { -1, -1, 1, 0,  0,  -3,      null,   null,  null },
            new Integer[] { 0, 1,  1,  0,  0,  -3,      null,   null,  null },
            new Integer[] { 0, -1, 1,  2,  2,  -3,      null,   null,  null },
            new Integer[] { 2, -1, -1, 2,  2,  -3,      null,   null,  null },
            new Integer[] { 0, 0,  3,  2,  2,  -3,      null,   null,  null },
            new Integer[] { 2, -1, 0,  2,  2,  -3,      null,   null,  null },
    };

    /**
     * Reads a table entry as a double; a null entry counts as 0, so an absent coefficient adds
     * nothing. Rows of both Object[] and Integer[] hold Numbers, so the cast works for either.
     */
    private static double term(Object value) {
        return value == null ? 0.0d : ((Number) value).doubleValue();
    }

    /**
     * Nutation in longitude, mean and true obliquity, all in degrees, for the date's ephemeris day.
     */
    public static NutationAndObliquity nutationAndObliquity(JulianDate date) {
        // t is taken from date.getJulianCenturies; the t² and t³ powers below are reused by all
        // five arguments and by the mean obliquity.
        double t = date.getJulianCenturies();
        double t2 = t * t;
        double t3 = t2 * t;
        // The order of these five arguments must match the five multiplier columns, since entry i
        // of a row scales arguments[i]. At t = 0 each argument is just its constant; for example,
        // the last is 125.04452 degrees.
        double[] arguments = {
                297.85036d + 445267.11148d * t - 0.0019142d * t2 + t3 / 189474.0d,
                357.52772d + 35999.05034d * t - 0.0001603d * t2 - t3 / 300000.0d,
                134.96298d + 477198.867398d * t + 0.0086972d * t2 + t3 / 56250.0d,
                93.27191d + 483202.017538d * t - 0.0036825d * t2 + t3 / 327270.0d,
                125.04452d - 1934.136261d * t + 0.0020708d * t2 + t3 / 450000.0d,
        };
        // Both sums accumulate raw table units and are converted only after the loop.
        double longitude = 0.0d;
        double obliquity = 0.0d;
        // Each row adds one periodic term to each sum. A row such as {-2, 0, 1, 0, 0, -158, null,
        // null, null} adds only to longitude, since its obliquity coefficients are null.
        for (Object[] row : ephemerisTable) {
            double argument = 0.0d;
            for (int i = 0; i < 5; i++) {
                argument += term(row[i]) * arguments[i];
            }
            // The arguments are built in degrees and passed through MathUtils2.toRadians before
            // sin and cos.
            argument = MathUtils2.toRadians(argument);
            // The longitude term is (A + B·t)·sin(argument). At t = 0 the first row gives -171996
            // × sin(125.04452°), about -140,800 units, or roughly -14.08 arc seconds.
            longitude += (term(row[5]) + term(row[6]) * t) * Math.sin(argument);
            // The obliquity term is (C + D·t)·cos(argument), from the last two columns.
            obliquity += (term(row[7]) + term(row[8]) * t) * Math.cos(argument);
        }
        // The coefficients are in units of 0.0001 arc seconds.
        double nutationInLongitude = longitude / 36000000.0d;
        // The mean obliquity is 23.4392911111 degrees plus an arc-second polynomial in t divided
        // by 3600; at t = 0 only the constant remains.
        double meanObliquity = 23.4392911111d + (-46.815d * t - 0.00059d * t2 + 0.001813d * t3) / 3600.0d;
        // One degree is 3600 arc seconds, or 36,000,000 units of 0.0001 arc second, hence the
        // divisor. The true obliquity is the mean plus the converted obliquity sum.
        return new NutationAndObliquity(nutationInLongitude, meanObliquity, meanObliquity + obliquity / 36000000.0d);
    }
}
