/*
 * Animation fragment for the map mode that loads the animation overview JSON into an
 * AnimationOverviewModel. The base class's section and time getters are answered from that model's
 * fields. The map view is made visible only after the overlay has been set up.
 */
package ch.admin.meteoswiss;

import android.view.View;

import ch.admin.meteoswiss.animations.AnimationOverviewModel;

import java.util.ArrayList;

import unnamed.CachedFileLoader;
import unnamed.MapPositionStore;
import unnamed.UrlRequest;

public abstract class LegacyAnimationMapBaseFragment extends LegacyAnimationBaseFragment {

  /**
   * Builds a new loader on each request, with useCache set.
   */
  @Override public CachedFileLoader<AnimationOverviewModel> createRequest() {
    // Requests the fixed overview endpoint and parses the response into AnimationOverviewModel.
    CachedFileLoader<AnimationOverviewModel> loader =
        new CachedFileLoader(new UrlRequest("https://app-prod-static.weather-app.example/v1/animation_overview.json"),
            AnimationOverviewModel.class);
    loader.useCache = true;
    return loader;
  }

  @Override public final MapPositionStore.MapMode getMapMode() {
    return MapPositionStore.MapMode.MAP;
  }

  @Override public final void onOverlayReady() {
    // The map becomes visible, and is redrawn, only after the animation overlay has been added.
    mapView.setVisibility(View.VISIBLE);
    mapView.invalidate();
  }

  @Override public final ArrayList getSections(Object data) {
    // This list is what the base class applies ranges to and passes to the scroller.
    return ((AnimationOverviewModel) data).getData();
  }

  @Override public final Long getStartTime(Object data) {
    // Each time getter returns one model field unchanged, as the field is named, for example
    // getNowTime yields getLastBlitz and getStepSize yields getLastPollenMeasurement.
    return ((AnimationOverviewModel) data).getFirstPrecipitationCosmo();
  }

  @Override public final Long getFirstTime(Object data) {
    return ((AnimationOverviewModel) data).getFirstBlitz();
  }

  @Override public final Long getSecondTime(Object data) {
    return ((AnimationOverviewModel) data).getFirstBlitzFlugwetter();
  }

  @Override public final Long getThirdTime(Object data) {
    return ((AnimationOverviewModel) data).getFirstIncaWithoutGewitterHagel();
  }

  @Override public final Long getEndTime(Object data) {
    return ((AnimationOverviewModel) data).getFirstPrecipitationInca();
  }

  @Override public final Long getNowTime(Object data) {
    return ((AnimationOverviewModel) data).getLastBlitz();
  }

  @Override public final Long getRefreshTime(Object data) {
    return ((AnimationOverviewModel) data).getLastBlitzFlugwetter();
  }

  @Override public final Long getLastTime(Object data) {
    return ((AnimationOverviewModel) data).getLastIncaPrecipitationType();
  }

  @Override public final Long getStepSize(Object data) {
    return ((AnimationOverviewModel) data).getLastPollenMeasurement();
  }

  @Override public final Long getDuration(Object data) {
    return ((AnimationOverviewModel) data).getLastPrecipitationRadar();
  }
}
