/*
 * Immutable right ascension and declination pair with value equality, a matching hash and a
 * RaDec(...) string form.
 */
package unnamed;

public final class EquatorialCoordinates {
    public final double declination;
    public final double rightAscension;

    /**
     * The constructor takes right ascension first, although the fields are declared with
     * declination first.
     */
    public EquatorialCoordinates(double rightAscension, double declination) {
        this.rightAscension = rightAscension;
        this.declination = declination;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EquatorialCoordinates)) {
            return false;
        }
        EquatorialCoordinates equatorialCoordinates = (EquatorialCoordinates) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Double.hashCode.
        if (Double.compare(this.rightAscension, equatorialCoordinates.rightAscension) != 0) {
            return false;
        }
        return Double.compare(this.declination, equatorialCoordinates.declination) == 0;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * hash(rightAscension) + hash(declination), so swapping the two values
        // normally changes the hash.
        return Double.hashCode(this.declination) + (Double.hashCode(this.rightAscension) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder("RaDec(rightAscension=").append(this.rightAscension).append(", declination=").append(this.declination).append(")").toString();
    }
}
