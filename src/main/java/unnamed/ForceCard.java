/*
 * Renders the METAR overview into a bitmap off the main thread and shows it on the card.
 * loadInBackground builds an offscreen map with the METAR overlay, feeds it the overview data,
 * renders it at the container's current size and keeps the image in mapBitmap. onLoaded then shows
 * that image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.net.model.MetarHomeScreen;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.MetarOverlayHandler;

/**
 * The overview's METAR card: the stations' METAR overlay rendered into a map image.
 */
public final class ForceCard extends MapSnapshotTask {
    /**
     * Written in loadInBackground and read in onLoaded, so onLoaded relies on the background step
     * having run first.
     */
    public Bitmap mapBitmap;

    @Override
    public final FrameLayout getMapContainer() {
        return (FrameLayout) rootView.findViewById(R.id.map_container);
    }

    @Override
    public final Object loadInBackground(Object data) {
        MetarHomeScreen metar = (MetarHomeScreen) data;
        MapViewRenderer mapView = MapSnapshotRenderer.INSTANCE.create(rootView.getContext());
        // The overlay must be attached before initLabels and setData are called on its handler.
        MetarOverlayHandler handler = MapOverlayFactory.addMetarOverlay(mapView, new MetarOverlayCallbackHandler(rootView.getContext(), null), true);
        handler.initLabels(MetadataDatabaseProvider.get(rootView.getContext()));
        handler.setData(metar.getOverview());
        // The bounds are set before rendering so the snapshot shows the tight Switzerland extent.
        mapView.setBounds(BoundsType.TIGHT_SWITZERLAND);
        FrameLayout container = getMapContainer();
        // The snapshot size comes from the container's size at this moment.
        mapBitmap = MapSnapshotRenderer.INSTANCE.render(mapView, container.getWidth(), container.getHeight());
        // The data is returned unchanged. The image reaches onLoaded through mapBitmap, not
        // through the result.
        return data;
    }

    @Override
    public final void onLoaded(Object result) {
        showMap(mapBitmap);
    }

    @Override
    public final void setupViews() {
        setTitle(R.string.flugwetter_metar_fragment_title);
    }
}
