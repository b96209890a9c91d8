/*
 * Picks one of four fits by the decimal year; before 1986 and from 2150 on, the plain parabola in
 * centuries from 1820 applies.
 */
package unnamed;

/**
 * TT - UT in seconds, from the polynomial fits of Espenak and Meeus.
 */
public final class DeltaTEstimator {

    public static double estimate(int year, int month) {
        // Month 7 of 2010 gives y = 2010.54 and, below, about 66.9 s.
        double y = year + (month - 0.5d) / 12.0d;
        if (y >= 1986.0d && y < 2005.0d) {
            double t = y - 2000.0d;
            return 63.86d + 0.3345d * t - 0.060374d * t * t + 0.0017275d * Math.pow(t, 3.0d)
                    + 0.000651814d * Math.pow(t, 4.0d) + 0.00002373599d * Math.pow(t, 5.0d);
        }
        if (y >= 2005.0d && y < 2050.0d) {
            double t = y - 2000.0d;
            return 62.92d + 0.32217d * t + 0.005589d * t * t;
        }
        double u = (y - 1820.0d) / 100.0d;
        if (y >= 2050.0d && y < 2150.0d) {
            return -20.0d + 32.0d * u * u - 0.5628d * (2150.0d - y);
        }
        return -20.0d + 32.0d * u * u;
    }
}
