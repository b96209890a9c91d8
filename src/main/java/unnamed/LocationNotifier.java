/*
 * Delivers the provider's last known location to one listener when run. Nothing is delivered if no
 * location is known yet.
 */
package unnamed;

import android.location.Location;

import java.util.Set;

public final class LocationNotifier implements Runnable {
    public final LocationSource provider;
    public final LocationSource.LocationListener listener;

    public LocationNotifier(LocationSource locationProvider, LocationSource.LocationListener listener) {
        this.provider = locationProvider;
        this.listener = listener;
    }

    @Override
    public final void run() {
        LocationSource provider = this.provider;
        Location lastLocation = provider.lastLocation;
        if (lastLocation != null) {
            Set listeners = provider.listeners;
            LocationSource.LocationListener listener = this.listener;
            // Membership is checked at run time, so a listener removed from the provider before
            // this runs receives nothing.
            if (listeners.contains(listener)) {
                listener.onLocationChanged(lastLocation);
            }
        }
    }
}
