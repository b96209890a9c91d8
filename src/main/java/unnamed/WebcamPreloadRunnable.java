/*
 * Background task that gives the webcam map overlay its place labels from the metadata database.
 */
package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.flugwetter.FlugwetterWebcamsFragment;

/** Off the main thread: gives the webcam map's overlay its place labels. */
public final class WebcamPreloadRunnable implements Runnable {
    public final FlugwetterWebcamsFragment fragment;
    public final Context context;

    public WebcamPreloadRunnable(FlugwetterWebcamsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void run() {
        // Nothing happens when there is no context or the fragment has no overlay yet, so a run
        // after teardown is harmless.
        if (context != null && fragment.webcamOverlay != null) {
            fragment.webcamOverlay.initLabels(MetadataDatabaseProvider.get(context));
        }
    }
}
