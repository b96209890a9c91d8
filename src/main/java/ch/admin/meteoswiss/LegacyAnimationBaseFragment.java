/*
 * Base fragment for a time-scrubbing map animation, built around an AnimationScroller bar and an
 * animation overlay on the map renderer. Loaded data goes through onDataReady: its sections are
 * handed to the scroller and preloaded on a worker thread once a map view is attached.
 * setupRenderer creates the overlay with AnimationCallbacks, which post runnables onto the
 * scroller so their view work runs on the UI thread. activeTypes, firstLoad and savedTime survive
 * recreation through the instance state bundle. onSetupViews must run before setupRenderer,
 * because the renderer setup registers on the scroller.
 */
package ch.admin.meteoswiss;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ch.admin.meteoswiss.animations.AnimationBaseFragmentInterface;
import ch.admin.meteoswiss.animations.AnimationScroller;
import ch.admin.meteoswiss.animations.SectionImpl;
import ch.admin.meteoswiss.shared.map.AnimationOverlayHandler;
import ch.admin.meteoswiss.shared.map.AnimationType;
import ch.admin.meteoswiss.shared.map.AnimationsCallback;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.view.SlidingDrawer;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.AnimationToggleListener;
import unnamed.AnimationTask;
import unnamed.AppTypefaces;
import unnamed.DateFormatter;
import unnamed.DeviceUtils;
import unnamed.DrawerIconResetListener;
import unnamed.DrawerOpenListener;
import unnamed.FadeOutRunnable;
import unnamed.FragmentAnimationUpdater;
import unnamed.ImageLoaderRunnable;
import unnamed.LegendLabelFactory;
import unnamed.LoadSectionsRunnable;
import unnamed.MinimumHeightObserver;
import unnamed.OverlayLabelFactory;
import unnamed.SectionErrorRunnable;
import unnamed.TimeBoxClickListener;
import unnamed.TimeStepExecutor;
import unnamed.ToolbarHolder;
import unnamed.ViewUpdateTask;

public abstract class LegacyAnimationBaseFragment<T> extends LegacyMapControllerFragment<T>
    implements AnimationScroller.OnAnimationBarChangeListener, AnimationBaseFragmentInterface {

  /**
   * Assigned in onSetupViews; only getTimestamp checks it for null, and every other use assumes
   * the views exist.
   */
  public AnimationScroller scroller;
  /**
   * Layers to show; on recreation the set saved under "TYPES" replaces this initial empty set.
   */
  public HashSet<AnimationType> activeTypes = new HashSet<>();
  /**
   * Null until setupOverlay runs, which is why onDestroyView checks it before stopping loading.
   */
  public AnimationOverlayHandler overlayHandler;
  /**
   * Last data from onDataReady, kept so startImageAndSectionLoader can preload it when the overlay
   * asks for loading.
   */
  public T sectionData;
  /**
   * Cleared by the first onDataReady after it has set the start time, and persisted so a recreated
   * fragment does not jump back to the starttime argument.
   */
  public boolean firstLoad = true;
  public View hintView;
  /**
   * Saved under "seekbartime" and handed back to the scroller in onViewCreated when state is
   * restored.
   */
  public long savedTime;
  public View bottomBar;
  public ToolbarHolder host;
  public View timeBox;
  public TextView startLabel;
  public TextView endLabel;
  /**
   * Passed to addAnimationOverlay in setupOverlay, so every overlay event reaches the fragment
   * through it.
   */
  public final AnimationCallbacks animationsCallback = new AnimationCallbacks();

  /**
   * The overlay's callbacks; the runnables they post reach the fragment through fragment.
   */
  public final class AnimationCallbacks extends AnimationsCallback {
    public final LegacyAnimationBaseFragment<T> fragment = LegacyAnimationBaseFragment.this;

    /**
     * Arguments pass through by position, so t1 arrives as endTime, t2 as offset, t3 as
     * refreshTime and step as duration in handleTimeRangesChanged.
     */
    @Override public void onTimeRangesChanged(long t, long t1, long t2, long t3, long step) {
      LegacyAnimationBaseFragment.this.handleTimeRangesChanged(t, t1, t2, t3, step);
    }
    @Override public void onTimeChanged(long time, long indexHint,
        boolean shouldDoProcessing, boolean forceUpdate, String reloadText) {
      // reloadText is dropped; only the other four values are forwarded.
      LegacyAnimationBaseFragment.this.handleTimeChanged(time, indexHint, shouldDoProcessing, forceUpdate);
    }

    @Override public void onInvalidFrame(
      boolean hasCurrentLoadingTask, boolean hasTilesToLoad, long nextQuickestNextTime,
      long nextQuickestImageAge, boolean nothingTodo) {
      // Posting onto the scroller's queue moves the frame update onto the UI thread, however the
      // overlay delivers this call.
      scroller.post(
        new FragmentAnimationUpdater(this, nextQuickestNextTime, nextQuickestImageAge, nothingTodo,
          hasTilesToLoad, hasCurrentLoadingTask));
    }

    /**
     * Textures load on the calling thread, images on a new thread, and sections only if data has
     * already arrived; otherwise onDataReady starts the preload itself when a map view exists.
     */
    @Override public void startImageAndSectionLoader() {
      loadTextures();
      new Thread(new ImageLoaderRunnable(LegacyAnimationBaseFragment.this)).start();
      if (sectionData != null) {
        preloadData(sectionData);
      }
    }

    @Override public void onSectionLoadingStateChanged() {
      scroller.post(new ViewUpdateTask(1, this));
    }

    @Override public void onSectionLoadingError() {
      scroller.post(new SectionErrorRunnable(this));
    }
  }
  /**
   * Read only in onSetupViews, so it must be set before the views are set up to have any effect.
   */
  public boolean separatorVisible = true;

  @Override public final int onGetFragmentLayout() {
    return 2131558494;
  }

  @Override public final boolean isLoadingIndicatorShown() {
    return false;
  }

  @Override public final Long getTimestamp() {
    // Returns 0 before onSetupViews has found the scroller.
    return scroller != null ? scroller.getTime() : 0L;
  }

  @Override public void onTimeChanged2(long t, boolean shouldDo3dProcessing) {
    // Assumes setupOverlay has already created overlayHandler.
    overlayHandler.setTime(t);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      firstLoad = savedInstanceState.getBoolean("firstLoad");
      // Unchecked cast; the stored value is the HashSet written in onSaveInstanceState.
      activeTypes = (HashSet<AnimationType>) savedInstanceState.getSerializable("TYPES");
      savedTime = savedInstanceState.getLong("seekbartime");
    }
  }

  @Override public final void onPause() {
    super.onPause();
    // Stops playback so the animation does not keep running while the fragment is paused.
    scroller.stopAnimation();
  }

  @Override public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putBoolean("firstLoad", firstLoad);
    bundle.putLong("seekbartime", savedTime);
    bundle.putSerializable("TYPES", activeTypes);
  }

  @Override public void onSetupViews() {
    host = MapControllerHelper.createToolbarHolder(this);
    updateLegend();
    hintView = findViewById(2131361937);
    bottomBar = findViewById(2131361902);
    scroller = (AnimationScroller) findViewById(2131361906);
    timeBox = findViewById(2131361907);
    timeBox.setOnClickListener(new TimeBoxClickListener(this));
    startLabel = findTextViewById(2131361908);
    startLabel.setTypeface(AppTypefaces.secondary, Typeface.NORMAL);
    endLabel = findTextViewById(2131361912);
    endLabel.setTypeface(AppTypefaces.secondary, Typeface.NORMAL);
    ImageView playButton = (ImageView) findViewById(2131361904);
    scroller.setPlayButton(playButton);
    playButton.setOnClickListener(new AnimationToggleListener(this));
    // The observer is tied to the view lifecycle owner, so observation ends with the view rather
    // than the fragment.
    scroller.getRequiredMinimumHeight().observe(getViewLifecycleOwner(),
        new MinimumHeightObserver(this));
    View separator = findViewById(2131362491);
    // The separator is shown or removed from layout depending on separatorVisible.
    if (separatorVisible) {
      separator.setVisibility(View.VISIBLE);
    } else {
      separator.setVisibility(View.GONE);
    }
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (savedInstanceState != null) {
      // Only on restore; on a first creation, onDataReady sets the start time instead.
      scroller.setTime(savedTime);
    }
  }

  @Override public final void onDestroyView() {
    super.onDestroyView();
    if (overlayHandler != null) {
      overlayHandler.stopLoading();
    }
  }

  @Override public void onDataReady(T data) {
    // Every section gets its range applied to its files before the scroller receives the list.
    for (final SectionImpl section : (Iterable<SectionImpl>) getSections(data)) {
      section.applyRangeToFiles();
    }
    scroller.setSections(getSections((Object) data));
    if (firstLoad) {
      // Uses the starttime argument, or now when it is missing; later data deliveries keep the
      // user's current position because firstLoad is cleared.
      scroller.setTime(requireArguments().getLong("starttime", System.currentTimeMillis()));
      scroller.postInvalidate();
      firstLoad = false;
    }
    sectionData = data;
    // Without an attached map the data is kept in sectionData, and startImageAndSectionLoader
    // preloads it instead.
    if (mapView != null) {
      preloadData(data);
    }
  }

  /**
   * The drawer is shown only when the subclass supplies drawables, which needs an array of at
   * least two: index 0 becomes one background, and index 1 is tinted and becomes the other.
   */
  public final void updateLegend() {
    SlidingDrawer drawer = (SlidingDrawer) findViewById(2131362384);
    Drawable[] drawables = getLegendDrawables();
    if (drawables != null) {
      ImageView handle = (ImageView) drawer.findViewById(2131362389);
      drawer.setOnDrawerOpenListener(new DrawerOpenListener(handle));
      drawer.setOnDrawerCloseListener(new DrawerIconResetListener(handle));
      drawer.findViewById(2131362386).setBackground(drawables[0]);
      // SRC_IN replaces the drawable's colours with the single resource colour while keeping its
      // alpha shape.
      drawables[1].setColorFilter(new PorterDuffColorFilter(requireContext().getColor(2131100611),
          PorterDuff.Mode.SRC_IN));
      drawer.findViewById(2131362390).setBackground(drawables[1]);
      drawer.setVisibility(View.VISIBLE);
    } else {
      drawer.setVisibility(View.GONE);
    }
  }

  @Override public void setupRenderer(MapViewRenderer renderer) {
    // The overlay is created before the fragment registers as bar listener, so bar changes always
    // find overlayHandler set.
    setupOverlay(renderer);
    scroller.setOnAnimationBarChangeListener(this);
    renderer.setBoundsPaddingTop(getResources().getDimensionPixelOffset(2131166075));
    // Tablets get no bottom bounds padding; phones get a dimension resource as offset.
    renderer.setBoundsPaddingBottom(DeviceUtils.isTablet(getContext()) ? 0 :
        getResources().getDimensionPixelOffset(2131166039));
  }

  public void setupOverlay(MapViewRenderer renderer) {
    // Clears earlier overlays so attaching a map again does not stack a second animation overlay.
    MapOverlayFactory.removeAllOverlays(renderer);
    renderer.setBounds(BoundsType.MAXIMUM);
    OverlayLabelFactory factory = new OverlayLabelFactory(getResources());
    LegendLabelFactory factory1 = new LegendLabelFactory(getResources());
    overlayHandler = MapOverlayFactory.addAnimationOverlay(renderer, animationsCallback,
        null, factory, factory1);
    // The step executor is installed only after overlayHandler exists; onOverlayReady is the last
    // step for subclasses.
    scroller.setTimeStepExecutor(new TimeStepExecutor(this));
    onOverlayReady();
  }

  public void onOverlayReady() {
  }

  /**
   * Returning null makes updateLegend hide the legend drawer.
   */
  public Drawable[] getLegendDrawables() {
    return null;
  }

  public void loadTextures() {
  }

  /**
   * After a change of the active layer: the legend and the textures follow the new layer.
   */
  public void refreshAnimation() {
    // The legend is rebuilt first, then textures reload for the new layer.
    updateLegend();
    loadTextures();
  }

  public abstract ArrayList<AnimationType> getAnimationTypes();

  public abstract ArrayList getSections(Object data);

  public void preloadData(T data) {
    // Each call starts its own thread to load the sections of data.
    new Thread(new LoadSectionsRunnable(this, data)).start();
  }

  /**
   * All time getters here return 0 unless a subclass overrides them.
   */
  public Long getStartTime(T data) {
    return 0L;
  }

  public Long getFirstTime(T data) {
    return 0L;
  }

  public Long getSecondTime(T data) {
    return 0L;
  }

  public Long getThirdTime(T data) {
    return 0L;
  }

  public Long getLastTime(T data) {
    return 0L;
  }

  public Long getEndTime(T data) {
    return 0L;
  }

  public Long getNowTime(T data) {
    return 0L;
  }

  public Long getStepSize(T data) {
    return 0L;
  }

  public Long getDuration(T data) {
    return 0L;
  }

  public Long getRefreshTime(T data) {
    return 0L;
  }

  public void handleTimeChanged(long time, long indexHint, boolean shouldDoProcessing,
      boolean forceUpdate) {
    // forceUpdate is not passed on; only time, index hint and the processing flag reach
    // FadeOutRunnable.
    scroller.post(new FadeOutRunnable(this, time, indexHint, shouldDoProcessing));
  }

  public void handleTimeRangesChanged(long startTime, long endTime, long offset, long refreshTime,
      long duration) {
    // Only endTime, offset and duration are used; startTime and refreshTime are ignored here.
    scroller.post(new AnimationTask(this, endTime, offset, duration));
  }

  /**
   * The flag nowOffset switches the box background, the start label colour, the end label text and
   * the end label colour together. The start label holds two lines: the formatted time, then the
   * weekday.
   */
  public final void updateTimeLabels(long startTime, boolean nowOffset) {
    timeBox.setBackgroundResource(nowOffset ? 2131230866 : 2131230865);
    String startLabelText =
        DateFormatter.formatTime(startTime) + "\n" + DateFormatter.formatWeekday(startTime);
    startLabel.setText(startLabelText);
    startLabel.setTextColor(nowOffset ? -16777216 : -1);
    int endLabelId = nowOffset ? 2131886219 : 2131886178;
    endLabel.setText(endLabelId);
    endLabel.setTextColor(nowOffset ? -10917781 : -4863023);
    timeBox.setVisibility(View.VISIBLE);
    // Redraws the scroller so it matches the new labels.
    scroller.invalidate();
  }
}
