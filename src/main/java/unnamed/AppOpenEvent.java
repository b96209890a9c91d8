/*
 * Immutable value holding an app-open event's id, timestamp and coordinates, compared field by
 * field and rendered as App_open(...).
 */
package unnamed;

public final class AppOpenEvent {
    public final long eventId;
    public final double latitude;
    public final double longitude;
    public final long timestamp;

    /**
     * Arguments come as id, timestamp, latitude, longitude, which is not the order the fields are
     * declared in.
     */
    public AppOpenEvent(long j, long j2, double d, double d2) {
        this.eventId = j;
        this.timestamp = j2;
        this.latitude = d;
        this.longitude = d2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppOpenEvent)) {
            return false;
        }
        AppOpenEvent appOpenEvent = (AppOpenEvent) obj;
        // Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches the boxed
        // Double hashing used in hashCode.
        return this.eventId == appOpenEvent.eventId && this.timestamp == appOpenEvent.timestamp && Double.compare(this.latitude, appOpenEvent.latitude) == 0 && Double.compare(this.longitude, appOpenEvent.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(eventId, timestamp, latitude, longitude);
    }

    @Override
    public final String toString() {
        return "App_open(id=" + eventId + ", timestamp=" + timestamp + ", lat=" + latitude + ", lon=" + longitude + ")";
    }
}
