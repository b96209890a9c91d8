/*
 * Renders GAFOR home-screen data into an off-screen map bitmap and then shows it in the map
 * container. loadData builds a snapshot renderer, adds a GAFOR overlay, and feeds it the loaded
 * entries plus region outlines read from a bundled JSON asset. It then fits the bounds to
 * Switzerland and renders at the container's current size. onDataLoaded passes the stored bitmap
 * to setMapBitmap, so loadData must run first. A stale-cache error also marks the data outdated
 * before the normal error handling.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.net.model.GaforHomeScreen;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.GaforHomescreenOverlayHandler;
import ch.admin.meteoswiss.shared.map.GaforMetadata;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStreamReader;

public final class GaforOverlayFragment extends MapDetailAdapter {

	public Bitmap mapBitmap;

	@Override
	public FrameLayout getMapContainer() {
		return (FrameLayout) this.rootView.findViewById(R.id.map_container);
	}

	@Override
	public void onError(Exception e) {
		if (e instanceof CachedFileLoader2.StaleCacheException) {
			markDataOutdated();
		}
		super.onError(e);
	}

	@Override
	public Object loadData(Object dataContainer) {
		GaforHomeScreen data = (GaforHomeScreen) dataContainer;
		final MapViewRenderer mapView = MapSnapshotRenderer.INSTANCE.create(this.rootView.getContext());
		GaforMapCallbacks gaforSettings = new GaforMapCallbacks(this.rootView.getContext(), null);
		GaforHomescreenOverlayHandler handler = MapOverlayFactory.addGaforHomescreenOverlay(mapView, gaforSettings);
		handler.setData(data.getGafors());
		Context context = this.rootView.getContext();
		// try-with-resources closes the reader; a read or parse failure is only printed, which
		// leaves the overlay without regions while rendering still goes on.
		try (JsonReader reader = new JsonReader(new InputStreamReader(context.getAssets().open("flugwetter/gafor.json")))) {
			handler.setRegions(((GaforMetadata) new Gson().fromJson(reader, GaforMetadata.class)).getRegions());
		} catch (IOException e) {
			e.printStackTrace();
		}
		mapView.setBounds(BoundsType.TIGHT_SWITZERLAND);
		final View mapContainer = getMapContainer();
		// The bitmap takes the container's width and height at call time, so a container that has
		// not been laid out yet gives zero sizes.
		mapBitmap = MapSnapshotRenderer.INSTANCE.render(mapView, mapContainer.getWidth(), mapContainer.getHeight());
		return data;
	}

	@Override
	public void onDataLoaded(Object dataContainer) {
		GaforHomeScreen data = (GaforHomeScreen) dataContainer;
		setMapBitmap(mapBitmap);
	}

	@Override
	public void setPlaceholderText() {
		TextView errorText = this.rootView.findViewById(R.id.error_text);
		errorText.setText(R.string.gafor_no_data_available);
	}
}
