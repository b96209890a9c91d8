/*
 * Fills the overlay handler of a FlugwetterGaforFragment in two steps: metadata parsed by Gson
 * from the asset, then data from the fragment's homeScreen. It then re-enables the map view
 * through MainThreadRunner.post.
 */
package unnamed;

import android.content.Context;

import ch.admin.meteoswiss.flugwetter.FlugwetterGaforFragment;
import ch.admin.meteoswiss.shared.map.GaforMetadata;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Off the main thread: gives the GAFOR map its routes' data and, from the bundled asset
 * flugwetter/gafor.json, its regions; then the map takes touches again.
 */
public final class GaforDataTask implements Runnable {
    public final FlugwetterGaforFragment fragment;

    public GaforDataTask(FlugwetterGaforFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Context context = fragment.getContext();
        // Without a context or an overlay handler nothing is loaded, and the map view is left as
        // it was.
        if (context == null || fragment.overlayHandler == null) {
            return;
        }
        try (JsonReader reader = new JsonReader(new InputStreamReader(context.getAssets().open("flugwetter/gafor.json")))) {
            fragment.overlayHandler.setMetadata(new Gson().fromJson(reader, GaforMetadata.class));
        } catch (IOException e) {
            e.printStackTrace();
        }
        fragment.overlayHandler.setData(fragment.homeScreen.getGafors());
        MainThreadRunner.post(() -> {
            // mapView is checked again when the posted code runs, because it can be null by then.
            if (fragment.mapView != null) {
                fragment.mapView.setEnabled(true);
            }
        });
    }
}
