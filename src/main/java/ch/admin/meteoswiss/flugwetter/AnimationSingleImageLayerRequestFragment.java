/*
 * Shows an animation made from one image layer, loaded from a request string given when the
 * fragment is created. newInstance stores that string in the arguments, onCreate copies it into
 * request, and createRequest turns it into a UrlRequest whose result is parsed as AnimationData.
 * getSections reads the animation sections from that data. setupOverlay hides the base map and
 * switches the overlay to the single image layer type alone.
 */
package ch.admin.meteoswiss.flugwetter;

import android.os.Bundle;

import ch.admin.meteoswiss.LegacyAnimationBaseFragment;
import ch.admin.meteoswiss.shared.map.AnimationType;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.AnimationData;
import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;
import unnamed.MapPositionStore;
import unnamed.UrlRequest;

/**
 * This fragment displays an animation with only one image layer, based on a {@link UrlRequest}.
 */
public class AnimationSingleImageLayerRequestFragment extends LegacyAnimationBaseFragment<AnimationData> {
    /**
     * The "argumentRequest" key must match the key read in onCreate.
     */
    public static AnimationSingleImageLayerRequestFragment newInstance(final String request) {
        AnimationSingleImageLayerRequestFragment fragment = new AnimationSingleImageLayerRequestFragment();
        Bundle bundle = new Bundle();
        bundle.putString("argumentRequest", request);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final ArrayList<AnimationType> getAnimationTypes() {
        // Copies the immutable singleton list into an ArrayList so callers get a list they can
        // change.
        return new ArrayList<>(Collections.singletonList(AnimationType.SINGLE_IMAGE_LAYER));
    }

    @Override
    public final void setupOverlay(final MapViewRenderer mapRenderer) {
        super.setupOverlay(mapRenderer);
        mapRenderer.hideMap();
        activeTypes.add(AnimationType.SINGLE_IMAGE_LAYER);
        // Passes a copy, so later changes to activeTypes do not reach the handler's list.
        overlayHandler.setActiveTypes(new ArrayList<>(activeTypes));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        separatorVisible = false;
        // requireArguments throws if the fragment has no arguments, so the fragment must be built
        // through newInstance.
        request = requireArguments().getString("argumentRequest");
    }

    /**
     * Null until onCreate runs, so createRequest must not be called before then.
     */
    public String request;

    @Override
    public final CachedFileLoader2<AnimationData> createRequest() {
        return new CachedFileLoader<>(new UrlRequest(request), AnimationData.class);
    }

    @Override
    public final MapPositionStore.MapMode getMapMode() {
        return MapPositionStore.MapMode.INDIVIDUAL;
    }

    @Override
    public final ArrayList getSections(Object data) {
        // Casts without a check, so data of any other type throws ClassCastException.
        return ((AnimationData) data).getSections();
    }
}
