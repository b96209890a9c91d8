/*
 * Shows the SIGMET chart as a full-screen image over a hidden map. setupRenderer removes existing
 * overlays, sets the Switzerland bounds, hides the map, adds a full-screen image overlay and
 * applies the default top padding. createRequest fetches the PNG. onDataReady wraps the decoded
 * Bitmap in a BitmapTextureHolder and hands it to the overlay, so setupRenderer must have run
 * first, otherwise overlayHandler is null.
 */
package ch.admin.meteoswiss.flugwetter;

import android.graphics.Bitmap;

import ch.admin.meteoswiss.LegacyMapControllerFragment;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.FullscreenImageOverlayHandler;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;

import unnamed.MapPositionStore;
import unnamed.UrlRequest;
import unnamed.ConnectionCloseHeaderHandler;
import unnamed.CachedFileLoader2;

public class FlugwetterSigmetFragment extends LegacyMapControllerFragment {

    /**
     * Created in setupRenderer and used in onDataReady.
     */
    public FullscreenImageOverlayHandler overlayHandler;

    public static FlugwetterSigmetFragment newInstance() {
        return new FlugwetterSigmetFragment();
    }

    @Override
    public final int onGetFragmentLayout() {
        return R.layout.flugwetter_sigmet;
    }

    @Override
    public final void onSetupViews() {
    }

    @Override
    public final CachedFileLoader2 createRequest() {
        ConnectionCloseHeaderHandler connectionCloseHeaderHandler = new ConnectionCloseHeaderHandler(new UrlRequest("https://app-prod-static.meteoswiss-app.ch/v1/Sigmet.png"));
        return connectionCloseHeaderHandler;
    }

    @Override
    public final void onDataReady(Object data) {
        // The cast assumes that the request from createRequest delivers a Bitmap.
        Bitmap bitmap = (Bitmap) data;
        BitmapTextureHolder bitmapTextureHolder = new BitmapTextureHolder(bitmap, true);
        overlayHandler.setImage(bitmapTextureHolder);
    }

    @Override
    public final MapPositionStore.MapMode getMapMode() {
        return MapPositionStore.MapMode.INDIVIDUAL;
    }

    @Override
    public final void setupRenderer(MapViewRenderer mapViewRenderer) {
        // Clearing first leaves the full-screen image overlay as the only overlay.
        MapOverlayFactory.removeAllOverlays(mapViewRenderer);

        mapViewRenderer.setBounds(BoundsType.SWITZERLAND);
        mapViewRenderer.hideMap();

        overlayHandler = MapOverlayFactory.addFullscreenImageOverlay(mapViewRenderer);

        // The padding comes from the boundsPaddingTopDefault dimension, converted to whole pixels
        // by getDimensionPixelOffset.
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.boundsPaddingTopDefault);
        mapViewRenderer.setBoundsPaddingTop(dimensionPixelOffset);
    }
}
