package unnamed;

/**
 * The moon's fundamental arguments in degrees for one instant (its mean longitude is not kept).
 */
public final class MoonParams {
    public final double meanElongation;
    public final double sunMeanAnomaly;
    public final double moonMeanAnomaly;
    public final double argumentOfLatitude;

    public MoonParams(double meanLongitude, double unused, double meanElongation, double sunMeanAnomaly, double moonMeanAnomaly, double argumentOfLatitude) {
        this.meanElongation = meanElongation;
        this.sunMeanAnomaly = sunMeanAnomaly;
        this.moonMeanAnomaly = moonMeanAnomaly;
        this.argumentOfLatitude = argumentOfLatitude;
    }
}
