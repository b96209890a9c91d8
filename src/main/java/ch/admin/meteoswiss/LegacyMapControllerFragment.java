/*
 * Connects a scheduled loader fragment to a legacy map view. When attachLegacyMap receives the
 * view, the subclass configures its renderer and the camera is restored from the shared
 * MapPositionStore, keyed by map mode. onStop saves the current position under the same mode, so
 * fragments with the same mode share one camera. The INDIVIDUAL mode resets to the maximum bounds
 * instead. mapView is null before attachment and after release or view destruction.
 */
package ch.admin.meteoswiss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.admin.meteoswiss.net.ScheduledLoaderFragment;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.view.map.LegacyMapView;

import unnamed.MapPositionStore;

public abstract class LegacyMapControllerFragment<T> extends ScheduledLoaderFragment<T>
    implements MapFragment.LegacyMapCallback {

  public LegacyMapView mapView;

  public abstract void setupRenderer(MapViewRenderer renderer);

  public abstract MapPositionStore.MapMode getMapMode();

  @Override public final void release() {
    mapView = null;
  }

  @Override public final void attachLegacyMap(LegacyMapView view) {
    mapView = view;
    // Renderer setup runs before the camera restore, so the saved zoom and position are applied
    // last.
    setupRenderer(mapView.getMapViewRenderer());
    MapPositionStore position = MapPositionStore.INSTANCE;
    MapPositionStore.MapMode mode = getMapMode();
    MapViewRenderer map = mapView.getMapViewRenderer();
    if (mode == MapPositionStore.MapMode.INDIVIDUAL) {
      map.resetBoundsAndZoomToMax();
    } else {
      MapPositionStore.MapPosition value = (MapPositionStore.MapPosition) position.positions.get(mode);
      // If nothing has been stored for this mode, the map keeps the renderer's own bounds.
      if (value != null) {
        map.setZoom(value.zoom);
        map.setPosition(value.x, value.y);
      }
    }
  }

  @Override public final View onCreateView(
    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View contentView = super.onCreateView(inflater, container, savedInstanceState);
    MapControllerHelper.attachMapView(this);
    return contentView;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    mapView = null;
  }

  @Override public final void onStop() {
    super.onStop();
    // The position is saved only while a map is attached, and it is stored even for INDIVIDUAL,
    // which attach never reads.
    if (mapView != null) {
      MapPositionStore position = MapPositionStore.INSTANCE;
      MapPositionStore.MapMode mode = getMapMode();
      MapViewRenderer map = mapView.getMapViewRenderer();
      position.positions.put(mode, new MapPositionStore.MapPosition(map.getX(), map.getY(), map.getZoom()));
    }
  }
}
