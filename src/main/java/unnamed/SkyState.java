/*
 * Closed set of sky-condition values: two stateless singletons, Empty and Stars, and a Moon value
 * holding its illuminated fraction, waxing flag and tilt angle. Every type defines value equality.
 * Empty and Stars compare equal to any instance of their own class, and Moon compares its three
 * fields.
 */
package unnamed;

public interface SkyState {

    public static final class Empty implements SkyState {
        public static final Empty INSTANCE = new Empty();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any Empty instance equals this one, not only INSTANCE, which keeps the constant
            // hashCode consistent with equals.
            return obj instanceof Empty;
        }

        @Override
        public int hashCode() {
            return 1365141531;
        }

        @Override
        public String toString() {
            return "";
        }
    }

    public static final class Moon implements SkyState {
        public final double illuminatedFraction;
        public final boolean isWaxing;
        public final double tiltAngle;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Moon)) {
                return false;
            }
            Moon other = (Moon) obj;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
            // which keeps equals consistent with Double.hashCode.
            return Double.compare(this.illuminatedFraction, other.illuminatedFraction) == 0 && this.isWaxing == other.isWaxing && Double.compare(this.tiltAngle, other.tiltAngle) == 0;
        }

        @Override
        public int hashCode() {
            // Hashes the same three fields that equals compares, so equal moons always hash alike.
            return Double.hashCode(this.tiltAngle) + EnumUtils.combineHash(Double.hashCode(this.illuminatedFraction) * 31, 31, this.isWaxing);
        }

        @Override
        public String toString() {
            double fraction = this.illuminatedFraction;
            boolean waxing = this.isWaxing;
            double tilt = this.tiltAngle;
            StringBuilder builder = new StringBuilder("Moon(illuminatedFraction=");
            builder.append(fraction);
            builder.append(", isWaxing=");
            builder.append(waxing);
            builder.append(", tiltAngle=");
            builder.append(tilt);
            builder.append(")");
            return builder.toString();
        }

        /**
         * Parameter order is fraction, tilt, waxing, which differs from the field and toString
         * order, so callers must pass the tilt second.
         */
        public Moon(double illuminatedFraction, double tiltAngle, boolean isWaxing) {
            this.illuminatedFraction = illuminatedFraction;
            this.isWaxing = isWaxing;
            this.tiltAngle = tiltAngle;
        }
    }

    public static final class Stars implements SkyState {
        public static final Stars INSTANCE = new Stars();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Like Empty, any Stars instance is equal, which matches the constant hash below.
            return obj instanceof Stars;
        }

        @Override
        public int hashCode() {
            return 1935947376;
        }

        @Override
        public String toString() {
            return "Stars";
        }
    }
}
