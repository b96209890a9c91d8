/*
 * Precipitation animation screen: radar, plus optional rain type, user hail report and lightning
 * layers. Lightning is the standard or the aviation variant, chosen by the flugwetterData
 * argument. activeTypes holds the selection: it starts from preferences on a first creation and is
 * mirrored into button states, scroller data lines, the overlay and the toolbar title. Toggles
 * change the set and applyActiveTypes pushes it out. Whenever textures load, stored hail reports
 * older than a week are pruned and the rest are drawn on the hail overlay.
 */
package ch.admin.meteoswiss;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ch.admin.meteoswiss.animations.AnimationOverviewModel;
import ch.admin.meteoswiss.animations.AnimationScrollerDataLine;
import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.crowdsourcing.model.LegacyHailReport;
import ch.admin.meteoswiss.shared.map.AnimationType;
import ch.admin.meteoswiss.shared.map.HailOverlayHandler;
import ch.admin.meteoswiss.shared.map.HailPoint;
import ch.admin.meteoswiss.shared.map.ImageInterpolateOverlayHandler;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import unnamed.AppPreferences;
import com.google.gson.Gson;
import unnamed.HailLayerPredicate;
import unnamed.HailReportClickListener;
import unnamed.LegendPalettes;
import unnamed.LegacyHailReportStore;
import unnamed.LegacyHailToggleListener;
import unnamed.LightningToggleListener;
import unnamed.PrecipitationReportResultHandler;
import unnamed.RainTypeToggleListener;
import unnamed.DateFormatter;
import unnamed.TimeLabelRunnable;
import unnamed.TimestampExtractor;
import unnamed.ToolbarHolder;

public class LegacyAnimationPrecipitationFragment extends LegacyAnimationMapBaseFragment {

  /**
   * Data lines are built in onCreate, given to the scroller in onSetupViews, get their ranges in
   * onDataReady and become active through the toggles.
   */
  public AnimationScrollerDataLine lightningLine;
  public AnimationScrollerDataLine hailLine;
  public AnimationScrollerDataLine rainTypeLine;
  public TextView updatedLabel;
  public View lightningButton;
  public View userHailButton;
  public View userHailContainer;
  public View rainTypeButton;
  /**
   * Read from the arguments in onCreate; decides whether enabling lightning adds BLITZ_FLUGWETTER
   * or BLITZ.
   */
  public boolean flugwetter = false;

  /**
   * Starts at starttime; flugwetterData chooses the aviation lightning layer.
   */
  public static LegacyAnimationPrecipitationFragment newInstance(long starttime, boolean flugwetterData) {
    Bundle arguments = new Bundle();
    arguments.putLong("starttime", starttime);
    arguments.putBoolean("flugwetterData", flugwetterData);
    LegacyAnimationPrecipitationFragment fragment = new LegacyAnimationPrecipitationFragment();
    fragment.setArguments(arguments);
    return fragment;
  }

  /**
   * Returns false when the view already has the requested state. Otherwise it animates over 200
   * ms, to scale 0.93 and alpha 0.6 when disabling or back to 1 when enabling, and returns true.
   */
  public static boolean setViewEnabled(View view, boolean enabled) {
    if (view.isEnabled() == enabled) {
      return false;
    } else {
      view.setEnabled(enabled);
      float size = enabled ? 1.0F : 0.93F;
      float alpha = enabled ? 1.0F : 0.6F;
      view.animate().scaleX(size).scaleY(size).alpha(alpha).setDuration(200L);
      return true;
    }
  }

  @Override public final Drawable[] getLegendDrawables() {
    // Index 0 holds the colour scale and index 1 the labels, which the base updateLegend tints.
    return new Drawable[] { LegendPalettes.createPrecipitationColorDrawables(), LegendPalettes.createPrecipitationLabelDrawables(getResources()) };
  }

  @Override public final ArrayList<AnimationType> getAnimationTypes() {
    ArrayList<AnimationType> types = new ArrayList<>();
    types.add(AnimationType.RADAR);
    types.add(AnimationType.HAGEL);
    types.add(AnimationType.USER_HAGEL);
    types.add(AnimationType.RAIN_TYPE);
    types.add(AnimationType.BLITZ);
    types.add(AnimationType.BLITZ_FLUGWETTER);
    return types;
  }

  @Override public final void loadTextures() {
    // One try covers every step, so the first failure prints a trace and skips all later steps,
    // including updateHailReports. An overlay whose handler is null is skipped, and
    // try-with-resources closes each asset stream.
    try {
      ImageInterpolateOverlayHandler radarOverlay = overlayHandler.radarOverlayHandler();
      if (radarOverlay != null) {
        try (InputStream stream = getContext().getAssets().open(
            "shader_scales/precip_scale.png")) {
          radarOverlay.setColorMap(
              new BitmapTextureHolder(BitmapFactory.decodeStream(stream), true));
        }
      }
      ImageInterpolateOverlayHandler rainTypeOverlay = overlayHandler.rainTypeOverlayHandler();
      if (rainTypeOverlay != null) {
        try (InputStream stream = getContext().getAssets().open(
            "shader_scales/niederschlags_type.png")) {
          rainTypeOverlay.setColorMap(new BitmapTextureHolder(
              BitmapFactory.decodeStream(stream), true));
        }
        try (InputStream stream = getContext().getAssets().open(
            "shader_scales/niederschlag_type_pattern.png")) {
          rainTypeOverlay.setPatternTexture(new BitmapTextureHolder(BitmapFactory.decodeStream(
              stream), true));
        }
      }
      ImageInterpolateOverlayHandler hailOverlay = overlayHandler.gewitterHagelOverlayHandler();
      if (hailOverlay != null) {
        try (InputStream stream = getContext().getAssets().open(
            "shader_scales/kartoffeln_patterns_alle.png")) {
          hailOverlay.setPatternTexture(new BitmapTextureHolder(BitmapFactory.decodeStream(
              stream), true));
        }
      }
      // Hail reports are refreshed together with textures, so this runs on every applyActiveTypes
      // and refreshAnimation.
      updateHailReports();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override public final void handleTimeChanged(long time, long indexHint, boolean shouldDoProcessing,
      boolean forceUpdate) {
    // Besides the base fade-out, the time label update is posted on the root view; it is skipped
    // once the view is gone.
    super.handleTimeChanged(time, indexHint, shouldDoProcessing, forceUpdate);
    if (getView() != null) {
      getView().post(new TimeLabelRunnable(this, time));
    }
  }

  @Override public final void setupOverlay(MapViewRenderer renderer) {
    // Once the overlay exists, the buttons and data lines are brought in line with activeTypes,
    // which may have been restored, and the set is then pushed to the overlay.
    super.setupOverlay(renderer);
    if (activeTypes.contains(AnimationType.BLITZ) || activeTypes.contains(
        AnimationType.BLITZ_FLUGWETTER)) {
      setLightningEnabled(true);
    }
    if (activeTypes.contains(AnimationType.USER_HAGEL)) {
      setUserHailEnabled(true);
    }
    if (activeTypes.contains(AnimationType.RAIN_TYPE)) {
      activeTypes.add(AnimationType.RAIN_TYPE);
      rainTypeButton.setSelected(true);
      rainTypeLine.setActive(true);
    }
    applyActiveTypes();
  }

  public final void applyActiveTypes() {
    scroller.refresh();
    // The overlay receives a copy of the set, then the current scroller time, so it redraws the
    // new layers at the position shown.
    overlayHandler.setActiveTypes(new ArrayList(activeTypes));
    overlayHandler.setTime(scroller.getTime());
    loadTextures();
    updateTitle();
  }

  /**
   * The title is the base string followed by each active layer whose button is enabled, in the
   * order rain type, user hail, lightning. " & " goes before the last layer and ", " before the
   * others: one layer gives "T & A", three give "T, A, B & C".
   */
  public final void updateTitle() {
    if (getContext() == null) {
      return;
    }
    String title = getString(2131886180);
    StringBuilder builder = new StringBuilder(title);
    ArrayList additionalLayers = new ArrayList(5);
    if (activeTypes.contains(AnimationType.RAIN_TYPE) && rainTypeButton.isEnabled()) {
      additionalLayers.add(getString(2131886213));
    }
    if (activeTypes.contains(AnimationType.USER_HAGEL) && userHailButton.isEnabled()) {
      additionalLayers.add(getString(2131886212));
    }
    if ((activeTypes.contains(AnimationType.BLITZ) || activeTypes.contains(
        AnimationType.BLITZ_FLUGWETTER)) && lightningButton.isEnabled()) {
      additionalLayers.add(getString(2131886208));
    }
    int count = additionalLayers.size();
    for (int i = 0; i < count; i++) {
      builder.append(i == count - 1 ? " & " : ", ");
      builder.append((String) additionalLayers.get(i));
    }
    ((ToolbarHolder) getNavigator()).setTitle(builder.toString());
  }

  /**
   * Keeps the set, the report container, the button and the data line in step; it does not call
   * applyActiveTypes, so callers must push the change.
   */
  public final void setUserHailEnabled(boolean enabled) {
    if (enabled) {
      activeTypes.add(AnimationType.USER_HAGEL);
      userHailContainer.setVisibility(View.VISIBLE);
    } else {
      activeTypes.remove(AnimationType.USER_HAGEL);
      userHailContainer.setVisibility(View.GONE);
    }
    userHailButton.setSelected(enabled);
    hailLine.setActive(enabled);
  }

  /**
   * Disabling removes both lightning variants, while enabling adds only the variant chosen by
   * flugwetter.
   */
  public final void setLightningEnabled(boolean enabled) {
    if (enabled) {
      activeTypes.add(
          flugwetter ? AnimationType.BLITZ_FLUGWETTER : AnimationType.BLITZ);
    } else {
      activeTypes.remove(AnimationType.BLITZ);
      activeTypes.remove(AnimationType.BLITZ_FLUGWETTER);
    }
    lightningButton.setSelected(enabled);
    lightningLine.setActive(enabled);
  }

  public final void updateHailReports() {
    HailOverlayHandler hailHandler = overlayHandler.hagelOverlayHandler();
    // Without a hail overlay nothing is pruned or drawn.
    if (hailHandler == null) {
      return;
    }
    Context context = getContext();
    // Drop stored hail reports older than one week
    long cutoffTime = System.currentTimeMillis() - 604800000L;
    // Reports are copied into a new list, so pruning does not touch the list the store returned;
    // the cutoff of 604800000 ms is 7 × 86,400,000.
    ArrayList<LegacyHailReport> reports = new ArrayList<>(LegacyHailReportStore.getReports(context));
    Iterator<LegacyHailReport> iterator = reports.iterator();
    while (iterator.hasNext()) {
      LegacyHailReport hailReport = iterator.next();
      if (hailReport.getTime() < cutoffTime) {
        iterator.remove();
      }
    }
    // The pruned list is written back as JSON under "hagelmeldungen" in preferences of the same
    // name; apply() saves in the background.
    String newStore = new Gson().toJson(reports);
    context.getSharedPreferences("hagelmeldungen", Context.MODE_PRIVATE)
        .edit()
        .putString("hagelmeldungen", newStore)
        .apply();
    ArrayList<HailPoint> hailPoints = new ArrayList<>();
    // The points are built from a fresh read of the store, not from the pruned list above.
    for (LegacyHailReport report : LegacyHailReportStore.getReports(getContext())) {
      hailPoints.add(new HailPoint(report.getX(), report.getY(), report.getTime(), 0, true, 0));
    }
    hailHandler.setOwnData(hailPoints);
  }

  @Override public final void onError(Exception exception) {
    super.onError(exception);
    // After a failed load no run time is left on screen.
    updatedLabel.setVisibility(View.GONE);
  }

  @Override public final void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    Bundle arguments = getArguments();
    // Assumes arguments exist, as newInstance always sets them.
    flugwetter = arguments.getBoolean("flugwetterData", false);
    // The data lines need a context for strings and colours, so they are built here rather than in
    // field initializers.
    lightningLine =
        new AnimationScrollerDataLine(getString(2131886208), requireContext().getColor(2131099680));
    hailLine =
        new AnimationScrollerDataLine(getString(2131886210), requireContext().getColor(2131099679));
    rainTypeLine =
        new AnimationScrollerDataLine(getString(2131886211), requireContext().getColor(2131099681));
    // Defaults apply only on a first creation: radar always, each other layer per preference,
    // defaulting to on. On restore the set comes from the base onCreate.
    if (icicle == null) {
      activeTypes.add(AnimationType.RADAR);
      if (AppPreferences.getPreferences(getContext()).getBoolean("animLayerHail", true)) {
        activeTypes.add(AnimationType.USER_HAGEL);
      }
      if (AppPreferences.getPreferences(getContext()).getBoolean("animLayerPrecType", true)) {
        activeTypes.add(AnimationType.RAIN_TYPE);
      }
      if (AppPreferences.getPreferences(getContext()).getBoolean("animLayerLightning", true)) {
        activeTypes.add(
            flugwetter ? AnimationType.BLITZ_FLUGWETTER : AnimationType.BLITZ);
      }
    }
    // The listener is bound to this fragment's lifecycle and hands submitted report results to
    // PrecipitationReportResultHandler.
    requireActivity().getSupportFragmentManager()
        .setFragmentResultListener("submit_new_report", this, new PrecipitationReportResultHandler(this));
  }

  @Override public final void onSetupViews() {
    // The extra layout is inflated into its container before super.onSetupViews, and the legend
    // drawer is brought to the front so it stays above the new content.
    getLayoutInflater().inflate(2131558630, findViewGroupById(2131361898));
    findViewById(2131362384).bringToFront();
    super.onSetupViews();
    lightningButton = findViewById(2131361899);
    userHailButton = findViewById(2131361897);
    rainTypeButton = findViewById(2131361900);
    scroller.setDataLines(
        Arrays.asList(lightningLine, hailLine, rainTypeLine));
    updatedLabel = findTextViewById(2131361905);
    userHailContainer = findViewById(2131361901);
    // Container visibility follows the initial or restored USER_HAGEL state.
    userHailContainer.setVisibility(
        activeTypes.contains(AnimationType.USER_HAGEL) ? View.VISIBLE : View.GONE);
    lightningButton.setOnClickListener(new LightningToggleListener(this));
    userHailButton.setOnClickListener(new LegacyHailToggleListener(this));
    rainTypeButton.setOnClickListener(
        new RainTypeToggleListener(this));
    userHailContainer.setOnClickListener(new HailReportClickListener(this));
  }

  @Override public final void onDataReady(Object modelObject) {
    AnimationOverviewModel model = (AnimationOverviewModel) modelObject;
    // super runs first so the scroller has its sections before the data lines get their ranges.
    super.onDataReady(model);
    lightningLine.setTimeRange(
        flugwetter ? model.getFirstBlitzFlugwetter() : model.getFirstBlitz(), flugwetter ? model.getLastBlitzFlugwetter() : model.getLastBlitz());
    // The hail line spans from the first valid timestamp up to the current time.
    hailLine.setTimeRange(model.getFirstValidTimestamp(), System.currentTimeMillis());
    // The rain type line starts at the smallest timestamp among sections that pass
    // HailLayerPredicate, or at -42L when none do.
    rainTypeLine.setTimeRange(
        model.getData()
            .stream()
            .filter(new HailLayerPredicate())
            .mapToLong(new TimestampExtractor())
            .min()
            .orElse(-42L),
        model.getLastIncaPrecipitationType());
    scroller.refresh();
    Long run = model.getIncaRun();
    // Without an INCA run time the updated label is hidden.
    if (run != null) {
      updatedLabel.setVisibility(View.VISIBLE);
      updatedLabel.setText(
          DateFormatter.formatDateTime(run));
    } else {
      updatedLabel.setVisibility(View.GONE);
    }
  }
}
