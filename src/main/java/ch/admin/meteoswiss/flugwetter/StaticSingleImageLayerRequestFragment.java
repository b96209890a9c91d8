/*
 * Shows one image, loaded from a URL, as a fullscreen overlay on a renderer whose base map is
 * hidden. newInstance stores the URL in the arguments under "argumentRequest", and onCreate reads
 * it back into imageUrl. createRequest builds a cached bitmap load from that URL. setupRenderer
 * clears the overlays and adds the fullscreen image overlay, which onDataReady fills with the
 * loaded bitmap. The fragment has to be made through newInstance, because requireArguments throws
 * when no arguments were set.
 */
package ch.admin.meteoswiss.flugwetter;

import android.graphics.Bitmap;
import android.os.Bundle;

import ch.admin.meteoswiss.LegacyMapControllerFragment;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.FullscreenImageOverlayHandler;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;

import unnamed.CachedBitmapLoader;
import unnamed.CachedFileLoader2;
import unnamed.MapPositionStore;
import unnamed.UrlRequest;

public class StaticSingleImageLayerRequestFragment extends LegacyMapControllerFragment {
    public FullscreenImageOverlayHandler imageOverlay;
    /**
     * Null if the arguments carried no string under the key; createRequest passes it to UrlRequest
     * unchanged.
     */
    public String imageUrl;

    public static StaticSingleImageLayerRequestFragment newInstance(String imageUrl) {
        Bundle args = new Bundle();
        StaticSingleImageLayerRequestFragment fragment = new StaticSingleImageLayerRequestFragment();
        args.putString("argumentRequest", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one written in newInstance; with another key getString returns
        // null.
        imageUrl = requireArguments().getString("argumentRequest");
    }

    @Override
    public final int onGetFragmentLayout() {
        return R.layout.fragment_map;
    }

    @Override
    public final void onSetupViews() {
    }

    @Override
    public final CachedFileLoader2<Bitmap> createRequest() {
        return new CachedBitmapLoader(new UrlRequest(imageUrl));
    }

    @Override
    public final void onDataReady(Object data) {
        // The bitmap is wrapped in a texture holder before it reaches the overlay. That only works
        // after setupRenderer has assigned imageOverlay.
        Bitmap bitmap = (Bitmap) data;
        BitmapTextureHolder bitmapTextureHolder = new BitmapTextureHolder(bitmap, true);
        imageOverlay.setImage(bitmapTextureHolder);
    }

    @Override
    public final MapPositionStore.MapMode getMapMode() {
        return MapPositionStore.MapMode.INDIVIDUAL;
    }

    @Override
    public final void setupRenderer(MapViewRenderer renderer) {
        MapOverlayFactory.removeAllOverlays(renderer);
        renderer.setBounds(BoundsType.SWITZERLAND);
        // The base map is hidden, so the overlay image is the only thing the renderer draws.
        renderer.hideMap();
        imageOverlay = MapOverlayFactory.addFullscreenImageOverlay(renderer);
        // Top padding comes from the detail-view dimension resource, and bottom padding is zero.
        renderer.setBoundsPaddingTop(getResources().getDimensionPixelOffset(
                R.dimen.map_padding_top_detail_view));
        renderer.setBoundsPaddingBottom(0);
    }
}
