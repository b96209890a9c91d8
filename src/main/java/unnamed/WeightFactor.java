/*
 * Weighting strategies that turn a WeightInput into a number divided by a fixed factor. One uses
 * time in seconds; the other two use the distance from a fixed reference point along latitude or
 * along longitude only. A factor of zero gives Infinity or NaN, not an exception.
 */
package unnamed;

import java.util.Calendar;

public abstract class WeightFactor {
    public final double factor;

    public abstract double weight(WeightInput weightInput);

    public WeightFactor(double factor) {
        this.factor = factor;
    }

    public static final class TimeWeight extends WeightFactor {
        public TimeWeight(double d) {
            super(d);
        }

        @Override
        public final double weight(WeightInput weightInput) {
            weightInput.getClass();
            // getTimeInMillis()/1000 is long division and truncates to whole seconds first: 1500
            // ms becomes 1, and a factor of 60 then gives about 0.0167.
            return weightInput.getTimestamp().getCalendar().getTimeInMillis() / 1000 / this.factor;
        }
    }

    public static final class LatitudeWeight extends WeightFactor {
        public LatitudeWeight(double d) {
            super(d);
        }

        @Override
        public final double weight(WeightInput weightInput) {
            weightInput.getClass();
            GeoPoint location = weightInput.getPoint();
            // Without a location the weight is 1.0, not a distance.
            if (location != null) {
                double latitude = location.latitude;
                // Distance from the reference point along the latitude only
                return new GeoPoint(46.7985d, 8.2318d).distanceTo(new GeoPoint(latitude, 8.2318d)) / this.factor;
            }
            return 1.0d;
        }
    }

    public static final class LongitudeWeight extends WeightFactor {
        public LongitudeWeight(double d) {
            super(d);
        }

        @Override
        public final double weight(WeightInput weightInput) {
            weightInput.getClass();
            GeoPoint location = weightInput.getPoint();
            if (location != null) {
                double longitude = location.longitude;
                // Distance from the reference point along the longitude only
                return new GeoPoint(46.7985d, 8.2318d).distanceTo(new GeoPoint(46.7985d, longitude)) / this.factor;
            }
            return 1.0d;
        }
    }
}
