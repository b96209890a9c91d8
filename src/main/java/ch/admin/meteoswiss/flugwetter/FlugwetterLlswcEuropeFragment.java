/*
 * Loads one PNG through CachedBitmapLoader and shows it as a fullscreen image with the base map
 * hidden. setupRenderer clears the overlays, fixes the bounds, hides the map and creates
 * overlayHandler. onDataReady wraps the decoded bitmap in a BitmapTextureHolder and gives it to
 * that handler, so the renderer has to be set up before data arrives.
 */
package ch.admin.meteoswiss.flugwetter;

import android.graphics.Bitmap;

import ch.admin.meteoswiss.LegacyMapControllerFragment;
import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.FullscreenImageOverlayHandler;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;

import unnamed.CachedBitmapLoader;
import unnamed.CachedFileLoader2;
import unnamed.MapPositionStore;
import unnamed.UrlRequest;

/**
 * Fragment for the LLSWC Europe section. It requests a PNG and shows it as a fullscreen image.
 */
public class FlugwetterLlswcEuropeFragment extends LegacyMapControllerFragment {

    public static FlugwetterLlswcEuropeFragment newInstance() {
        return new FlugwetterLlswcEuropeFragment();
    }

    @Override
    public final int onGetFragmentLayout() {
        return 2131558473;
    }

    @Override
    public final void onSetupViews() {
    }

    @Override
    public final CachedFileLoader2 createRequest() {
        return new CachedBitmapLoader(new UrlRequest("https://static.forecast-service.example/v1/EUROC.png"));
    }

    /**
     * Null until setupRenderer runs. onDataReady dereferences it without a check.
     */
    public FullscreenImageOverlayHandler overlayHandler;

    @Override
    public final void onDataReady(Object data) {
        // The cast matches the CachedBitmapLoader built in createRequest. Another loader type
        // would make it throw.
        Bitmap bitmap = (Bitmap) data;
        BitmapTextureHolder textureHolder = new BitmapTextureHolder(bitmap, true);
        overlayHandler.setImage(textureHolder);
    }

    @Override
    public final MapPositionStore.MapMode getMapMode() {
        // Uses the same INDIVIDUAL map mode as the single-layer animation fragment.
        return MapPositionStore.MapMode.INDIVIDUAL;
    }

    @Override
    public final void setupRenderer(MapViewRenderer mapRenderer) {
        MapOverlayFactory.removeAllOverlays(mapRenderer);
        mapRenderer.setBounds(BoundsType.SWITZERLAND);
        // Hiding the base map leaves the fullscreen image as the only visible content, although
        // the bounds stay on Switzerland.
        mapRenderer.hideMap();
        overlayHandler = MapOverlayFactory.addFullscreenImageOverlay(mapRenderer);
        // The top padding comes from a dimension resource. The bottom padding is set to zero.
        mapRenderer.setBoundsPaddingTop(getResources().getDimensionPixelOffset(2131166078));
        mapRenderer.setBoundsPaddingBottom(0);
    }
}
