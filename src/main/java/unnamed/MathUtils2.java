/*
 * Converts between degrees and radians by the factor π/180 and wraps angles.
 */
package unnamed;

/**
 * Angle helpers in degrees.
 */
public final class MathUtils2 {

    public static double toRadians(double degrees) {
        return degrees * Math.PI / 180.0d;
    }

    public static double toDegrees(double radians) {
        return radians * 180.0d / Math.PI;
    }

    /**
     * Wraps into [0, 360).
     */
    public static double normalizeDegrees(double degrees) {
        double wrapped = degrees % 360.0d;
        // Java's % keeps the dividend's sign, so -30 % 360 is -30, and adding 360 gives 330.
        return wrapped < 0.0d ? wrapped + 360.0d : wrapped;
    }
}
