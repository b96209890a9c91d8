/*
 * Plays the image sequence of one webcam of a station through the shared animation base, with the
 * map and the timeline hidden. newInstance packs the station info, camera index and start time
 * into the arguments, and onCreate reads the station id, whether it has one camera, and the index.
 * createRequest loads the station JSON, and getSections returns the frame list of the chosen
 * camera, or an empty list when the index is out of range. setupOverlay restricts the overlay to
 * the WEBCAM animation type.
 */
package ch.admin.meteoswiss;

import android.os.Bundle;
import android.view.View;

import ch.admin.meteoswiss.animations.WebcamAnimationModel;
import ch.admin.meteoswiss.animations.WebcamStationModel;
import ch.admin.meteoswiss.shared.map.AnimationType;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.WebcamInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;
import unnamed.MapPositionStore;
import unnamed.UrlRequest;

public class WebcamAnimationFragment
  extends LegacyAnimationBaseFragment<WebcamStationModel> {

  public String stationId;
  public int camIndex;
  public boolean singleCam;

  public static WebcamAnimationFragment newInstance(WebcamInfo info, int camIndex, long startTime) {
    WebcamAnimationFragment f = new WebcamAnimationFragment();
    Bundle b = new Bundle();
    b.putSerializable("info", info);
    b.putInt("camIndex", camIndex);
    b.putLong("starttime", startTime);
    f.setArguments(b);
    return f;
  }

  @Override public ArrayList<AnimationType> getAnimationTypes() {
    return new ArrayList<>(Collections.singleton(AnimationType.WEBCAM));
  }

  @Override public void setupOverlay(MapViewRenderer intro) {
    super.setupOverlay(intro);
    // Hiding the map leaves only the webcam frames drawn by the overlay.
    intro.hideMap();
    activeTypes.clear();
    activeTypes.add(AnimationType.WEBCAM);
    // A new list is passed, so later changes to activeTypes do not reach the handler's list.
    overlayHandler.setActiveTypes(new ArrayList<>(activeTypes));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    WebcamInfo info = (WebcamInfo) args.getSerializable("info");
    this.stationId = info.getStationId();
    // true only for exactly one camera; setupRenderer then removes the top padding.
    this.singleCam = info.getCamsCount() == 1;
    this.camIndex = getArguments().getInt("camIndex");
  }

  @Override
  public void onSetupViews() {
    super.onSetupViews();
    View timelineView = findViewById(R.id.timeline);
    // The timeline from the base layout is hidden on this screen.
    timelineView.setVisibility(View.GONE);
  }

  @Override
  public CachedFileLoader createRequest() {
    String url = "https://app-prod-static.weather-service.example/v1/webcam_v2_" + stationId + ".json";
    UrlRequest req = new UrlRequest(url);
    return new CachedFileLoader<>(req, WebcamStationModel.class);
  }

  @Override public MapPositionStore.MapMode getMapMode() {
    return MapPositionStore.MapMode.INDIVIDUAL;
  }

  @Override public void setupRenderer(MapViewRenderer renderer) {
    super.setupRenderer(renderer);
    if (singleCam) {
      renderer.setBoundsPaddingTop(0);
    }
  }

  @Override public void onOverlayReady() {
    // The map becomes touchable only once the overlay reports that it is ready.
    mapView.setMapTouchable(true);
  }

  @Override
  public ArrayList getSections(Object data) {
    List<WebcamAnimationModel> webcamAnimationModels =
      ((WebcamStationModel) data).getCams();
    // Guards against the index: with two cameras, camIndex 2 yields an empty list and no frames.
    if (webcamAnimationModels.size() > camIndex) {
      WebcamAnimationModel webcamAnimationModel = webcamAnimationModels.get(camIndex);
      return webcamAnimationModel.getData();
    } else {
      return new ArrayList<>();
    }
  }
}
