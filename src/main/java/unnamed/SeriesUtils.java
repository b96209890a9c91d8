package unnamed;

/**
 * Power terms of the polynomial series in Julian centuries.
 */
public final class SeriesUtils {

    /**
     * base - coefficient * x^power.
     */
    public static double evaluate(double x, double power, double coefficient, double base) {
        return base - coefficient * Math.pow(x, power);
    }

    /**
     * base + coefficient * x^power.
     */
    public static double addPowerTerm(double x, double power, double coefficient, double base) {
        return base + coefficient * Math.pow(x, power);
    }
}
