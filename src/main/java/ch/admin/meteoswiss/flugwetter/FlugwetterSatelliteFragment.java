/*
 * Satellite animation screen for one AnimationType taken from the arguments. The factories store
 * the type and a start time. onCreate reads the type, and both getAnimationTypes and setupOverlay
 * limit the animation to that single type. createRequest fetches the satellite animation overview
 * JSON as SatelliteAnimationModel, and getSections returns its data list to the base class. The
 * map is hidden, and the map mode is INDIVIDUAL.
 */
package ch.admin.meteoswiss.flugwetter;

import android.os.Bundle;

import ch.admin.meteoswiss.LegacyAnimationBaseFragment;
import ch.admin.meteoswiss.animations.SatelliteAnimationModel;
import ch.admin.meteoswiss.shared.map.AnimationType;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.MapPositionStore;
import unnamed.UrlRequest;
import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;

public class FlugwetterSatelliteFragment extends LegacyAnimationBaseFragment<SatelliteAnimationModel> {
    /**
     * Null until onCreate reads it from the "type" argument.
     */
    public AnimationType animationType;

    @Override
    public final ArrayList<AnimationType> getAnimationTypes() {
        // Returns a new list with one element on every call.
        return new ArrayList<>(Collections.singletonList(animationType));
    }

    @Override
    public final void setupOverlay(MapViewRenderer mapViewRenderer) {
        super.setupOverlay(mapViewRenderer);

        // Only the overlay is drawn; the base map is hidden.
        mapViewRenderer.hideMap();

        // Replaces the inherited active types with just this one. A new list copy is passed to
        // overlayHandler.
        activeTypes.clear();
        activeTypes.add(animationType);
        overlayHandler.setActiveTypes(new ArrayList<>(activeTypes));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments returns null for an instance built without newInstance, and this line would
        // then throw.
        animationType = (AnimationType) getArguments().getSerializable("type");
    }

    @Override
    public final CachedFileLoader2 createRequest() {
        return new CachedFileLoader<>(
                new UrlRequest("https://app-prod-static.meteoswiss-app.ch/v1/satellite_animation_overview.json"),
                SatelliteAnimationModel.class
        );
    }

    @Override
    public final MapPositionStore.MapMode getMapMode() {
        return MapPositionStore.MapMode.INDIVIDUAL;
    }

    @Override
    public final ArrayList getSections(Object satelliteAnimationModel) {
        // The object is cast to the SatelliteAnimationModel type that createRequest asked for.
        return ((SatelliteAnimationModel) satelliteAnimationModel).getData();
    }

    public static FlugwetterSatelliteFragment newCloudTopHeight(long startTime) {
        return newInstance(startTime, AnimationType.SATELLITE_CLOUD_TOP_HEIGHT_FLUGWETTER);
    }

    public static FlugwetterSatelliteFragment newCloudTopTemperature(long startTime) {
        return newInstance(startTime, AnimationType.SATELLITE_CLOUD_TOP_TEMPERATURE_FLUGWETTER);
    }

    public static FlugwetterSatelliteFragment newCloudIce(long startTime) {
        return newInstance(startTime, AnimationType.SATELLITE_CLOUD_ICE_FLUGWETTER);
    }

    /**
     * The three named factories differ only in the AnimationType they pass here. The "starttime"
     * value is stored as a long alongside "type".
     */
    public static FlugwetterSatelliteFragment newInstance(long startTime, AnimationType animationType) {
        FlugwetterSatelliteFragment myFragment = new FlugwetterSatelliteFragment();

        Bundle args = new Bundle();
        args.putSerializable("type", animationType);
        args.putLong("starttime", startTime);
        myFragment.setArguments(args);
        return myFragment;
    }
}
