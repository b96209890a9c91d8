/*
 * Renders FlughafenSeenData onto an offscreen map and shows the result as a bitmap.
 * loadInBackground builds the map view, adds the overlay with labels from the metadata database,
 * applies the data, selects the category and fits the bounds. It then renders at the container's
 * current size into mapBitmap. onLoaded hands that bitmap to showMap, so it depends on
 * loadInBackground having run earlier on the same task.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.TextView;

import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.FlughafenSeenData;
import ch.admin.meteoswiss.shared.map.FlughafenSeenOverlayHandler;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;

public final class FlughafenSeenMapTask extends MapSnapshotTask {
    public Bitmap mapBitmap;

    @Override
    public final FrameLayout getMapContainer() {
        return (FrameLayout) rootView.findViewById(2131362252);
    }

    @Override
    public final void onError(Exception ex) {
        // A stale cache first triggers onStaleCache, then still goes through the base error
        // handling.
        if (ex instanceof CachedFileLoader2.StaleCacheException) {
            onStaleCache();
        }
        super.onError(ex);
    }

    @Override
    public final Object loadInBackground(Object result) {
        FlughafenSeenData data = (FlughafenSeenData) result;
        MapViewRenderer mapView = MapSnapshotRenderer.INSTANCE.create(rootView.getContext());
        FlughafenSeenOverlayHandler handler = MapOverlayFactory.addFlughafenSeenOverlay(mapView, new FlughafenSeenOverlayCallback(this), true);
        handler.initLabels(MetadataDatabaseProvider.get(rootView.getContext()));
        handler.setData(data);
        handler.selectCategory(true);
        mapView.setBounds(BoundsType.TIGHT_SWITZERLAND);
        FrameLayout container = this.getMapContainer();
        // The container's width and height at this moment set the bitmap size.
        this.mapBitmap = MapSnapshotRenderer.INSTANCE.render(mapView, container.getWidth(), container.getHeight());
        return data;
    }

    @Override
    public final void onLoaded(Object result) {
        FlughafenSeenData out = (FlughafenSeenData) result;
        showMap(this.mapBitmap);
    }

    @Override
    public final void setupViews() {
        ((TextView) rootView.findViewById(2131362254)).setText(2131886633);
    }
}
