package unnamed;

/**
 * Horizontal coordinates in degrees: altitude above the horizon and azimuth from north.
 */
public final class SkyPoint {
    public final double altitude;
    public final double azimuth;

    public SkyPoint(double altitude, double azimuth) {
        this.altitude = altitude;
        this.azimuth = azimuth;
    }
}
