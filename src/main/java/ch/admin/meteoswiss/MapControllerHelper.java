/*
 * Static helpers for a single-activity map layout: they find the toolbar of the outermost
 * fragment, switch the shared MapFragment in MainActivity's map container between its MeteoMapView
 * and LegacyMapView, and push fragments onto MainActivity. attachMapView and attachMapController
 * mirror each other: each detaches or releases whatever currently holds a map, attaches the caller
 * to one view, shows that view, hides the other and records the caller on the MapFragment. The
 * state they share is the MapFragment's mapCallback and legacyMapCallback fields, and each call
 * clears the one it does not set. Both calls require the activity to be MainActivity with a
 * MapFragment in its map container.
 */
package ch.admin.meteoswiss;

import android.util.Log;
import android.view.View;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.v3.MainActivity;
import ch.admin.meteoswiss.v3.common.view.V3Toolbar;
import ch.admin.meteoswiss.v3.map.MeteoMapView;
import ch.admin.meteoswiss.view.map.LegacyMapView;

import java.util.UUID;

import unnamed.ExceptionUtils;
import unnamed.FragmentMapBinding;
import unnamed.ToolbarHolder;

@Deprecated
public final class MapControllerHelper {
    public static final int $stable;

    static {
        $stable = 0;
    }

    /**
     * Walks getParentFragment up to the outermost fragment, because the toolbar is looked up from
     * that root and not from nested children. An app Fragment supplies the toolbar through
     * findToolbarV3. Any other root has its view tree searched by type, which needs the view to
     * exist, because requireView throws IllegalStateException when it does not.
     */
    public static ToolbarHolder createToolbarHolder(androidx.fragment.app.Fragment fragment) {
        androidx.fragment.app.Fragment root = fragment;
        // Walk up to the top-most parent fragment
        do {
            fragment = root.getParentFragment();
            if (fragment != null) {
                root = fragment;
            } else {
                fragment = null;
            }
        } while (fragment != null);
        if (root instanceof Fragment) {
            V3Toolbar findToolbarV3 = ((Fragment) root).findToolbarV3();
            return new ToolbarHolder(findToolbarV3);
        }
        View requireView = root.requireView();
        V3Toolbar v3Toolbar = (V3Toolbar) Fragment.findViewByType(V3Toolbar.class, requireView);
        return new ToolbarHolder(v3Toolbar);
    }

    @Deprecated
    public static void attachMapView(Fragment fragment) {
        // The cast throws ClassCastException unless the fragment also implements
        // LegacyMapCallback.
        MapFragment.LegacyMapCallback legacyMapCallback = (MapFragment.LegacyMapCallback) fragment;
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            MapFragment mapFragment = (MapFragment) mainActivity.getSupportFragmentManager()
                    .findFragmentById(mainActivity.getBinding().mapContainer.getId());
            if (mapFragment != null) {
                FragmentMapBinding binding = mapFragment.binding;
                LegacyMapView legacyMapView = null;
                if (binding != null) {
                    MeteoMapView meteoMapView = binding.meteoMapView;
                    // The MapControllerFragment that currently drives the MeteoMapView is told it
                    // has lost the map, and its mapView reference is cleared before the legacy map
                    // takes over.
                    MapControllerFragment mapControllerFragment = mapFragment.mapCallback;
                    if (mapControllerFragment != null) {
                        mapControllerFragment.onMapDetached(meteoMapView);
                        mapControllerFragment.mapView = null;
                    }
                }
                // This is cleared even when no binding exists, so the next attachMapController
                // does not call onMapDetached on this controller again.
                mapFragment.mapCallback = null;
                FragmentMapBinding currentBinding = mapFragment.binding;
                if (currentBinding != null) {
                    legacyMapView = currentBinding.legacyMapView;
                }
                if (legacyMapView != null) {
                    // The previous legacy callback is released before the new one attaches, so the
                    // old owner lets go of the view first.
                    MapFragment.LegacyMapCallback previousCallback = mapFragment.legacyMapCallback;
                    if (previousCallback != null) {
                        previousCallback.release();
                    }
                    legacyMapCallback.attachLegacyMap(legacyMapView);
                    // 0 is View.VISIBLE and 8 is View.GONE, so the legacy view is shown and the
                    // MeteoMapView is hidden.
                    legacyMapView.setVisibility(0);
                    FragmentMapBinding binding2 = mapFragment.binding;
                    if (binding2 != null) {
                        binding2.meteoMapView.setVisibility(8);
                    }
                }
                // The callback is recorded even when there is no LegacyMapView and it was never
                // attached, so the next attachMapController still releases it.
                mapFragment.legacyMapCallback = legacyMapCallback;
                return;
            }
            // Reached when MainActivity's map container holds no fragment.
            ExceptionUtils.throwIllegalState("There is no map fragment");
            return;
        }
        ExceptionUtils.throwIllegalState("v3.MainActivity not found");
    }

    @Deprecated
    public static void attachMapController(MapControllerFragment mapControllerFragment) {
        FragmentMapBinding binding;
        androidx.fragment.app.FragmentActivity activity = mapControllerFragment.getActivity();
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            final MapFragment mapFragment = (MapFragment) mainActivity.getSupportFragmentManager()
                    .findFragmentById(mainActivity.getBinding().mapContainer.getId());
            if (mapFragment != null) {
                // The old legacy callback is released only when a binding exists, but the field is
                // cleared in either case.
                if (mapFragment.binding != null) {
                    MapFragment.LegacyMapCallback legacyMapCallback = mapFragment.legacyMapCallback;
                    if (legacyMapCallback != null) {
                        legacyMapCallback.release();
                    }
                }
                mapFragment.legacyMapCallback = null;
                binding = mapFragment.binding;
                MeteoMapView meteoMapView = binding != null ? binding.meteoMapView : null;
                if (meteoMapView != null) {
                    MapControllerFragment mapControllerFragment2 = mapFragment.mapCallback;
                    if (mapControllerFragment2 != null) {
                        mapControllerFragment2.onMapDetached(meteoMapView);
                        mapControllerFragment2.mapView = null;
                    }
                    // This mirrors attachMapView: the new controller is attached, the MeteoMapView
                    // is shown (0) and the legacy view is hidden (8).
                    mapControllerFragment.attachMap(meteoMapView);
                    meteoMapView.setVisibility(0);
                    FragmentMapBinding binding2 = mapFragment.binding;
                    if (binding2 != null) {
                        binding2.legacyMapView.setVisibility(8);
                    }
                }
                // The controller is stored even when no MeteoMapView exists, so the next
                // attachMapView calls onMapDetached on it if a binding is present by then.
                mapFragment.mapCallback = mapControllerFragment;
                return;
            }
            ExceptionUtils.throwIllegalState("There is no map fragment");
            return;
        }
        ExceptionUtils.throwIllegalState("v3.MainActivity not found");
    }

    @Deprecated
    public static void pushMapControllerFragment(androidx.fragment.app.FragmentActivity activity,
            androidx.fragment.app.Fragment fragment, boolean addToBackStack) {
        if (!(activity instanceof MainActivity)) {
            Log.e("MainActivity", "showMapControllerFragment() with a bad Activity.");
            return;
        }
        // A random UUID tag gives each pushed fragment a distinct tag, even when the same kind of
        // fragment is pushed several times.
        String uuid = UUID.randomUUID().toString();
        ((MainActivity) activity).replaceFragment(fragment, uuid, addToBackStack, false);
    }

    @Deprecated
    public static void showMapControllerFragment2(androidx.fragment.app.FragmentActivity activity,
            androidx.fragment.app.Fragment fragment, boolean addToBackStack) {
        MainActivity mainActivity;
        // This has the same effect as pushMapControllerFragment, except that the tag is created
        // before the activity check and is simply discarded when the activity is not MainActivity.
        String uuid = UUID.randomUUID().toString();
        if (activity instanceof MainActivity) {
            mainActivity = (MainActivity) activity;
        } else {
            mainActivity = null;
        }
        if (mainActivity != null) {
            mainActivity.replaceFragment(fragment, uuid, addToBackStack, false);
        } else {
            Log.e("MainActivity", "showMapControllerFragment() with a bad Activity.");
        }
    }
}
