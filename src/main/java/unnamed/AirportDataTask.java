package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.flugwetter.FlugwetterAirportFragment;

/**
 * Off the main thread: gives the airport map the airports' labels from the metadata database;
 * then the map takes touches again.
 */
public final class AirportDataTask implements Runnable {
    public final Context context;
    public final FlugwetterAirportFragment fragment;

    public AirportDataTask(Context context, FlugwetterAirportFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (context == null || fragment.overlayHandler == null) {
            return;
        }
        fragment.overlayHandler.initLabels(MetadataDatabaseProvider.get(context));
        MainThreadRunner.post(() -> {
            if (fragment.mapView != null) {
                fragment.mapView.setEnabled(true);
            }
        });
    }
}
