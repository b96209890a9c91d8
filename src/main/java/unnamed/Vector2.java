package unnamed;

/**
 * Two doubles; the moon's topocentric step reads them as rho sin(phi') and rho cos(phi').
 */
public final class Vector2 {
    public final double x;
    public final double y;

    public Vector2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
