/*
 * Immutable value object that groups two EquatorialCoordinates, two SkyPoint positions and a
 * distance in kilometres. Value equality covers all five fields: equals compares them in
 * declaration order, and hashCode combines the same fields, so equal instances always hash alike.
 * toString prints every field by name for debugging.
 */
package unnamed;

public final class SkyPosition {
    public final EquatorialCoordinates geoRaDec;
    public final EquatorialCoordinates topoRaDec;
    public final SkyPoint trueAltAz;
    public final SkyPoint apparentAltAz;
    public final double distanceInKm;

    public SkyPosition(EquatorialCoordinates geoRaDec, EquatorialCoordinates topoRaDec, SkyPoint trueAltAz, SkyPoint apparentAltAz, double distanceInKm) {
        this.geoRaDec = geoRaDec;
        this.topoRaDec = topoRaDec;
        this.trueAltAz = trueAltAz;
        this.apparentAltAz = apparentAltAz;
        this.distanceInKm = distanceInKm;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof SkyPosition)) {
            return false;
        } else {
            SkyPosition that = (SkyPosition)other;
            // All four object fields are dereferenced without null checks, so each must be
            // non-null or equals throws NullPointerException.
            if(!this.geoRaDec.equals(that.geoRaDec)) {
                return false;
            } else if(!this.topoRaDec.equals(that.topoRaDec)) {
                return false;
            } else if(!this.trueAltAz.equals(that.trueAltAz)) {
                return false;
            } else if(!this.apparentAltAz.equals(that.apparentAltAz)) {
                return false;
            } else {
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
                // matches Double.hashCode and keeps equals and hashCode consistent.
                return Double.compare(this.distanceInKm, that.distanceInKm) == 0;
            }
        }
    }

    @Override
    public final int hashCode() {
        int geoHash = this.geoRaDec.hashCode();
        // Each earlier partial result is multiplied by 31 before the next field is added; the
        // distance hash is added last without a multiplier.
        int result = 31 * (31 * geoHash + this.topoRaDec.hashCode());
        result = 31 * (result + this.trueAltAz.hashCode());
        result = 31 * (result + this.apparentAltAz.hashCode());
        return result + Double.hashCode(this.distanceInKm);
    }

    @Override
    public final String toString() {
        return "SkyPosition(geoRaDec=" + this.geoRaDec + ", topoRaDec=" + this.topoRaDec + ", trueAltAz=" + this.trueAltAz + ", apparentAltAz=" + this.apparentAltAz + ", distanceInKm=" + this.distanceInKm + ")";
    }
}
