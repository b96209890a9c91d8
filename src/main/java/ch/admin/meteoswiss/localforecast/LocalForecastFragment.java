/*
 * Shows the local forecast for one postal code: the forecast data arrives through the scheduled
 * loader, and a radar image is loaded each time the fragment is shown and released when it is
 * hidden. onCreate reads the id and name arguments and resolves the title, height, favorite state,
 * alert stream and config flag. onSetupViews then wires the views, graph toggles, info panel and
 * nearby lists; it must run before data arrives because every later update uses the view fields it
 * assigns. onDataLoaded stores the data and calls updateCurrentWeather, updateWeekForecast and
 * showForecast, and showForecast holds back the warnings and graphs until the screen transition
 * has ended. The week list and the horizontal graph scroller are linked both ways: scrolling the
 * graphs moves an indicator in the list, and tapping a day scrolls the graphs to it.
 */
package ch.admin.meteoswiss.localforecast;

import aa.Result;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import b6.AnimationEndListener;
import b6.AnimationFactory;
import b6.DateFormatter;
import b6.GraphStyle;
import b6.LinkOpener;
import b6.NewBadgeHelper;
import b6.SingleClickListener;
import b6.StringUtils;
import b6.TemperatureFormatter;

import ba.BundleBuilder;

import ch.admin.meteoswiss.Navigator;
import ch.admin.meteoswiss.AnimationHostFragment;
import ch.admin.meteoswiss.PushConfigFragment;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.AnalyticsTracker;
import ch.admin.meteoswiss.WeatherStationFragment;
import ch.admin.meteoswiss.alertswiss.model.AlertswissAlert;
import ch.admin.meteoswiss.alertswiss.model.AlertswissData;
import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.home.view.TileUpdateListener;
import ch.admin.meteoswiss.localforecast.model.LocalForecastData;
import ch.admin.meteoswiss.net.ScheduledLoaderFragment;
import ch.admin.meteoswiss.net.model.DayForecast;
import ch.admin.meteoswiss.net.model.LauncherCurrentWeather;
import ch.admin.meteoswiss.shared.general.PushConfigEntry;
import ch.admin.meteoswiss.shared.general.ValueUtil;
import ch.admin.meteoswiss.shared.general.WarnOverviewEntry;
import ch.admin.meteoswiss.shared.graphs.FavoriteGraphRenderer;
import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase;
import ch.admin.meteoswiss.shared.homescreen.HomescreenSettingsKeys;
import ch.admin.meteoswiss.shared.homescreen.HomescreenTileType;
import ch.admin.meteoswiss.shared.map.FavoriteLocation;
import ch.admin.meteoswiss.shared.map.FavoriteMountain;
import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation;
import ch.admin.meteoswiss.shared.map.ImageInterpolateOverlayHandler;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.MetadataDatabase;
import ch.admin.meteoswiss.shared.map.MountainOrPlzLocation;
import ch.admin.meteoswiss.shared.map.WarnLink;
import ch.admin.meteoswiss.shared.map.WarningEntry;
import ch.admin.meteoswiss.view.ObservableHorizontalScrollView;
import ch.admin.meteoswiss.view.graphs.FavoriteLeftLegendView;
import ch.admin.meteoswiss.view.graphs.FavoriteRightLegendView;
import ch.admin.meteoswiss.view.graphs.FavoriteWarningGraphView;
import ch.admin.meteoswiss.view.graphs.FavoriteWeatherGraphView;
import ch.admin.meteoswiss.view.graphs.FavoriteWindGraphView;

import f7.ErrorDialogs;
import f7.ViewUtils;

import unnamed.UrlRequest;

import g2.ViewVisibility;

import unnamed.HomescreenDatabaseHolder;
import unnamed.MetadataDatabaseProvider;
import data.WeatherLanguageProvider;

import g7.TileHeightAnimation;

import j5.AnimationDurations;

import j6.ConfigRepository;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import l7.MapRendererFactory;

import n4.AlertStreams;

import n7.WarnColors;
import n7.WarnDescriptions;
import n7.WarnIcons;
import n7.WarnLevels;
import n7.WeatherIcons;

import n9.SpannableHelper;

import o4.AlertswissLauncher;

import p5.AppRepository;
import p5.DataLoader;
import p5.PrecipitationRequest;
import p5.RequestFactory;
import p5.RequestHelper;

import q9.AccessGate;

import r5.LocalForecastViewModel;

import s5.StateHelper;

import s9.AsyncBuilder;
import s9.RenderCallback;
import s9.ResultCallback;

import u5.WarningMatcher;

import v5.PushConfigReader;

import z5.ActionBarController;

/**
 * This screen shows a local forecast. It includes the latest weather data, forecast and
 * warnings and a short term radar image.
 */
public class LocalForecastFragment
        extends ScheduledLoaderFragment<LocalForecastData> {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_ID = "id";
    private static final String ARG_NAME = "name";

    /**
     * Assigned in onSetupViews; updateTitle and handleRadarError dereference it, so neither may
     * run before the views are set up.
     */
    public ActionBarController actionBar;

    public MetadataDatabase metadata;
    /**
     * The radar request currently running, or null when none is active; loadRadarImage releases a
     * previous one before starting a new request, and releaseRadar cancels it and clears the
     * field.
     */
    public PrecipitationRequest precipitationRequest;

    /**
     * Comes from the name argument, or from the metadata database when the argument is null.
     */
    public String locationName;
    public int plzId;
    /**
     * Height of the location from the metadata database; it is shown in the action bar subtitle
     * and in the nearby section subtitles.
     */
    public int plzHeight;

    /**
     * Last data delivered to onDataLoaded, kept so the push settings dialog can redraw the current
     * weather tile when it closes.
     */
    public LocalForecastData forecastData;
    public ScrollView scrollView;
    public FrameLayout radarContainer;

    /**
     * A single renderer shared by all three graph views and both legends, so one setData call in
     * updateGraphs updates all of them.
     */
    public FavoriteGraphRenderer graphRenderer;
    public ObservableHorizontalScrollView graphScrollView;
    public FavoriteLeftLegendView leftLegend;
    public FavoriteRightLegendView rightLegend;
    public FavoriteWarningGraphView warningGraph;
    public FavoriteWeatherGraphView weatherGraph;
    public FavoriteWindGraphView windGraph;

    /**
     * Display title; for six-digit ids it is prefixed with the region code from plzRegion,
     * otherwise it equals locationName.
     */
    public String locationTitle;
    /**
     * Mirrors whether the homescreen database holds a favorite tile for plzId; the add and remove
     * buttons update the database and this flag together.
     */
    public boolean favorite;
    /**
     * Stays true until showForecast has decided whether to wait for the entry transition; the
     * delay applies to the first display only.
     */
    public boolean awaitingTransition = true;
    /**
     * Set in onSetupViews, and used by showForecast to work out how much of the transition time is
     * left.
     */
    public long startTime;

    /**
     * Alert stream from the app repository, observed in onSetupViews so that relevant alerts show
     * the banner.
     */
    public LiveData<Result<AlertswissData>> alertLiveData;
    public LocalForecastViewModel viewModel;

    /**
     * Ensures that the graph scroll view is attached to the weather graph only once, after the
     * first graph layout.
     */
    public boolean firstLayout = true;

    /**
     * Notified when the favorite is removed, so that listeners can react to the changed homescreen
     * state.
     */
    public final AccessGate eventBus = StateHelper.create(this);

    /**
     * Config flag read once in onCreate and set to false when it is null; when true it hides the
     * legacy info view and selects the plain local forecast title.
     */
    public Boolean legacyInfoHidden;

    public LocalForecastFragment() {
        setRetainView(true);
    }

    /**
     * Retry action of the error dialog: restarts the action bar loading indicator and requests a
     * new radar image.
     */
    private void retryLoad() {
        actionBar.startLoading();
        loadRadarImage();
    }

    /**
     * Only one error dialog is shown at a time; an error that arrives while a dialog is already
     * open for this view is dropped.
     */
    private void showLoadError(final Exception exception) {
        if (ErrorDialogs.isShowing(getView())) {
            return;
        }
        ErrorDialogs.show(getView(), exception, () -> retryLoad());
    }

    /**
     * Integer division by 100 drops the last two digits, so 800100 gives "8001".
     */
    public static String plzRegion(int plz) {
        return String.valueOf(plz / 100);
    }

    /**
     * Packs the id and the optional display name into the arguments; a null name makes onCreate
     * look the name up in the metadata database.
     */
    public static LocalForecastFragment newInstance(int location, String name) {
        LocalForecastFragment fragment = new LocalForecastFragment();
        fragment.setArguments(new BundleBuilder()
                .putInt(ARG_ID, location)
                .putString(ARG_NAME, name).build());
        return fragment;
    }

    /**
     * Parses the id as decimal text; text that is not a number throws NumberFormatException before
     * any fragment is created.
     */
    public static LocalForecastFragment newInstanceFromText(String location, String name) {
        return newInstance(Integer.parseInt(location), name);
    }

    /**
     * Pads the id text to six characters before parsing it, then builds the fragment the same way
     * as newInstance.
     */
    public static LocalForecastFragment newInstanceFromPadded(String location, String name) {
        return newInstance(Integer.parseInt(StringUtils.padStart(location, '0', 6)), name);
    }

    /**
     * These static accessors take the fragment as a parameter; the anonymous listeners further
     * down reach its fields and methods through them by passing LocalForecastFragment.this.
     */
    public static ScrollView getScrollView(LocalForecastFragment fragment) {
        return fragment.scrollView;
    }

    public static ObservableHorizontalScrollView getGraphScrollView(LocalForecastFragment fragment) {
        return fragment.graphScrollView;
    }

    public static LocalForecastData getForecastData(LocalForecastFragment fragment) {
        return fragment.forecastData;
    }

    public static int getPlzId(LocalForecastFragment fragment) {
        return fragment.plzId;
    }

    public static String getLocationName(LocalForecastFragment fragment) {
        return fragment.locationName;
    }

    public static AccessGate getEventBus(LocalForecastFragment fragment) {
        return fragment.eventBus;
    }

    public static FrameLayout getRadarContainer(LocalForecastFragment fragment) {
        return fragment.radarContainer;
    }

    public static void setFavorite(LocalForecastFragment fragment, boolean favorite) {
        fragment.favorite = favorite;
    }

    public static void refreshCurrentWeather(LocalForecastFragment fragment, LocalForecastData data) {
        fragment.updateCurrentWeather(data);
    }

    public static void updateTitleFromFragment(LocalForecastFragment fragment) {
        fragment.updateTitle();
    }

    public static void updateFavoriteFromFragment(LocalForecastFragment fragment) {
        fragment.updateFavoriteButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The metadata database must be available before the name, the region title and the height
        // are resolved below.
        metadata = MetadataDatabaseProvider.get(getContext());

        // Read the arguments
        plzId = getArguments().getInt(ARG_ID);
        // May be null when the caller gave no name; the lookup below then fills it in from the
        // metadata.
        locationName = getArguments().getString(ARG_NAME);

        if (locationName == null) {
            locationName = metadata.getNameForPlz(plzId);
        }

        // Get the title including the region in case of a coded plz
        if (isSixDigitPlz(plzId)) {
            // For example, id 800100 with name "Zurich" gives the title "8001 Zurich".
            locationTitle = (plzRegion(plzId) + " " + this.locationName);
        } else {
            locationTitle = locationName;
        }

        // Get the height information
        plzHeight = metadata.getPlzHeight(plzId);

        // Check whether the location is marked as favorite
        HomescreenDatabase homescreenDatabase = HomescreenDatabaseHolder.getInstance(getContext());
        // The database looks favorites up by the id as a string; only a positive tile id counts as
        // a favorite.
        long tileId = homescreenDatabase.tileIdOfPlzFavorite(Integer.toString(plzId));
        favorite = tileId > 0;

        // Observed later in onSetupViews with the view lifecycle owner, so the banner is only
        // updated while a view exists.
        alertLiveData = ((AppRepository) AppRepository.PROVIDER.get(requireContext())).getAlerts();
        // Scoped to the activity, so it outlives this fragment's view; onSetupViews hands it the
        // current id.
        viewModel = new ViewModelProvider(requireActivity()).get(LocalForecastViewModel.class);
        // Reads the current value of the config stream once; the value can be null when nothing
        // has been published yet, so it is defaulted to false below.
        legacyInfoHidden = (Boolean) ((ConfigRepository) ConfigRepository.PROVIDER.get(requireContext()))
                .getLegacyInfoHidden().getValue();
        if (legacyInfoHidden == null) {
            legacyInfoHidden = false;
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Delegates to the shared animation factory and passes the arguments along with the
        // transition parameters.
        return AnimationFactory.create(transit, enter, nextAnim,
                getContext(), getArguments());
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_favorite;
    }

    @Override
    public DataLoader<LocalForecastData> createLoader() {
        // Requests the forecast for plzId and parses the response into LocalForecastData; the base
        // class delivers the result to onDataLoaded.
        return new DataLoader<>(
                RequestFactory.prepare(new UrlRequest(RequestFactory.forecastUrl(plzId))),
                LocalForecastData.class);
    }

    @Override
    public void onHide() {
        super.onHide();
        // Cancels the radar request while hidden so no image is rendered into an invisible
        // container; onShow starts a new one.
        releaseRadar();
    }

    @Override
    public void onSetupViews() {
        // Setup the action bar title
        actionBar = Navigator.getActionBar(this);

        // Needs actionBar, which is assigned on the line above.
        updateTitle();

        // For example, title "Bern" and height 540 give "Bern (540 " followed by the
        // metres-above-sea-level text and ")".
        String title = locationTitle + " (" + plzHeight + " " + getString(R.string.wetterstation_meteruebermeer) + ")";
        actionBar.setSubtitleStatic(title);

        AnalyticsTracker.trackScreen(this, "LocalForecast");

        findTextViewById(R.id.localforecast_current_name).setText(locationName);

        // Hides the legacy information view when the config flag is set.
        if (legacyInfoHidden != null && legacyInfoHidden) findViewById(R.id.legacy_info).setVisibility(View.GONE);

        scrollView = (ScrollView) findViewById(R.id.localforecast_scrollview);

        // Click on the radar opens the detail
        radarContainer = (FrameLayout) findViewById(R.id.localforecast_current_radar_container);
        // Tapping the radar opens the animation screen as a modal fragment.
        radarContainer.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Navigator.showModalFragment(getActivity(),
                        AnimationHostFragment.newInstance(), true);
            }
        });

        // Remember the time the view was created as showing the graphs is delayed
        // until the transition has ended.
        startTime = System.currentTimeMillis();

        // The legend, overlay and toggle icons are assigned in code rather than in the layout.
        findImageViewById(R.id.localforecast_graph_legend_dangers_left).setImageResource(
                R.drawable.vorsicht_gefahr);
        findImageViewById(R.id.localforecast_graph_legend_wind_left).setImageResource(
                R.drawable.graph_wind_legend);

        findImageViewById(R.id.localforecast_graph_label_overlay_dangers_icon).setImageResource(
                R.drawable.vorsicht_gefahr);
        findImageViewById(R.id.localforecast_graph_label_overlay_wind_icon).setImageResource(
                R.drawable.graph_wind_legend);

        findImageViewById(R.id.localforecast_graph_toggle_warnings).setImageResource(
                R.drawable.graph_toggle_warnung);
        findImageViewById(R.id.localforecast_graph_toggle_wind).setImageResource(
                R.drawable.graph_toggle_wind);
        findImageViewById(R.id.localforecast_graph_toggle_sunserise).setImageResource(
                R.drawable.graph_toggle_sunrise_set);

        // Setup the graphs
        graphScrollView = (ObservableHorizontalScrollView) findViewById(R.id.localforecast_graph_scrollview);

        // When the layout changes update the marker for the week forecast
        graphScrollView.addOnLayoutChangeListener(
                (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onGraphLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        // When the graphs are scrolled update the marker for the week forecast
        graphScrollView.setOnScrollChangedListener((l, t, oldl, oldt) -> onGraphScrolled(l, t, oldl, oldt));

        // The renderer is created with the display density so that graph sizes scale with the
        // screen.
        graphRenderer = FavoriteGraphRenderer.createFavoriteGraph(
                getResources().getDisplayMetrics().density,
                new GraphStyle());

        warningGraph = (FavoriteWarningGraphView) findViewById(R.id.localforecast_graph_warning);
        warningGraph.setRenderer(graphRenderer);

        windGraph = (FavoriteWindGraphView) findViewById(R.id.localforecast_graph_wind);
        windGraph.setRenderer(graphRenderer);

        weatherGraph = (FavoriteWeatherGraphView) findViewById(R.id.localforecast_graph_weather);
        weatherGraph.setRenderer(graphRenderer);

        leftLegend = (FavoriteLeftLegendView) findViewById(R.id.localforecast_graph_left_legend);
        leftLegend.setRenderer(graphRenderer);
        rightLegend = (FavoriteRightLegendView) findViewById(R.id.localforecast_graph_right_legend);
        rightLegend.setRenderer(graphRenderer);

        // Restores the saved toggle state with highlight false, so setting up the screen neither
        // flashes the overlay label nor scrolls the page.
        setWarningsVisible(WeatherLanguageProvider.isWarningsVisible(getContext()), false);
        // Each toggle inverts its own selected state, which setGraphSectionVisible keeps equal to
        // the current visibility.
        findViewById(R.id.localforecast_graph_toggle_warnings)
                .setOnClickListener(v -> onWarningsToggleClick(v));
        // Tapping the left legend icon briefly shows the dangers label overlay.
        findViewById(R.id.localforecast_graph_legend_dangers_left).setOnClickListener(v -> onDangersLabelClick(v));

        setWindVisible(WeatherLanguageProvider.isWindVisible(getContext()), false);
        findViewById(R.id.localforecast_graph_toggle_wind)
                .setOnClickListener(v -> onWindToggleClick(v));
        findViewById(R.id.localforecast_graph_legend_wind_left).setOnClickListener(v -> onWindLabelClick(v));

        setSunriseVisible(
                WeatherLanguageProvider.isSunriseSunsetVisible(getContext()), false);
        findViewById(R.id.localforecast_graph_toggle_sunserise)
                .setOnClickListener(v -> onSunriseToggleClick(v));

        // Setup the info panel
        setupInfoSection();

        // Setup the "nearby" section
        loadNearbyData();

        // Shows either the add or the remove button, depending on the favorite flag resolved in
        // onCreate.
        updateFavoriteButton();

        // Bound to the view lifecycle, so observation stops when the view is destroyed.
        alertLiveData.observe(getViewLifecycleOwner(), result -> onAlertChanged(result));
        // Passes the current id to the shared view model.
        viewModel.setPlz(plzId);
    }

    /**
     * When the layout of the sightable graph part updates, update the position
     * of the week indicator.
     */
    private void onGraphLayoutChanged(View v, int left, int top, int right,
                                      int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Any change of the scroll view's bounds changes the ratio of visible width to content
        // width, so the indicator is recomputed.
        updateWeekIndicator();
    }

    /**
     * When the user scrolls the graph, update the position of the week indicator.
     */
    private void onGraphScrolled(int l, int t, int oldl, int oldt) {
        // Only update the indicator while the fragment is visible.
        if (isVisible()) {
            // Scroll events that arrive while the fragment is not visible are ignored.
            updateWeekIndicator();
        }
    }

    /**
     * The selected state of the toggle holds the current visibility, so the new value is its
     * inverse.
     */
    private void onWarningsToggleClick(View v) {
        setWarningsVisible(!v.isSelected(), true);
    }

    /**
     * Flashes the dangers label overlay for about 1.75 seconds in total.
     */
    private void onDangersLabelClick(View v) {
        flashView(findViewById(R.id.localforecast_graph_label_overlay_dangers));
    }

    private void onWindToggleClick(View v) {
        setWindVisible(!v.isSelected(), true);
    }

    private void onWindLabelClick(View v) {
        flashView(findViewById(R.id.localforecast_graph_label_overlay_wind));
    }

    private void onSunriseToggleClick(View v) {
        setSunriseVisible(!v.isSelected(), true);
    }

    private void onAlertChanged(Result<AlertswissData> result) {
        // Loading and error results are ignored, so the banner keeps whatever state it had last.
        if (result instanceof Result.Success) {
            showAlertBanner(((Result.Success<AlertswissData>) result).getData());
        }
    }

    private boolean isAlertRelevant(AlertswissAlert alert) {
        // An alert applies when it is global or when its postal code list contains this location's
        // id.
        return alert.isGlobal() || alert.getPlzList().contains(plzId);
    }

    public static boolean isSixDigitPlz(int plzId) {
        // Ids of six or more digits are treated as coded ones: 8001 gives false and 800100 gives
        // true.
        return plzId >= 100_000;
    }

    public static void openAlertInfo(View v) {
        AlertswissLauncher.start(v.getContext());
    }

    private void attachScrollView() {
        // Posted from updateGraphs after the first resize, so the weather graph gets the
        // horizontal scroll view once the container has been laid out.
        weatherGraph.setScrollView(graphScrollView);
    }

    /**
     * Maps the horizontal graph viewport onto the vertical week list: indicator height equals list
     * height times viewport width divided by content width, and the top margin equals list height
     * times scrollX divided by content width. Example: list height 700, viewport 400, content 1400
     * and scrollX 700 give height 200 and top margin 350. Integer division truncates toward zero.
     */
    public final void updateWeekIndicator() {
        View indicator = findViewById(R.id.localforecast_week_list_indicator);
        View container = findViewById(R.id.localforecast_week_list);

        ViewGroup.MarginLayoutParams lp =
                (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
        // Despite the name w, this is the list height, because the list is laid out vertically
        // while the graphs scroll horizontally.
        int w = container.getHeight();
        int cw = graphScrollView.getChildAt(0).getWidth();
        lp.height = w * graphScrollView.getWidth() / cw;
        lp.topMargin = w * graphScrollView.getScrollX() / cw;
        indicator.requestLayout();
    }

    @Override
    public void onDataLoaded(LocalForecastData data) {
        // Stored first so that the push settings dialog can redraw from it later.
        forecastData = data;

        updateCurrentWeather(data);
        updateWeekForecast(data);
        // Warnings and graphs go through showForecast, which may postpone them until the
        // transition has ended.
        showForecast(data);
    }

    private void onRadarError(final Exception exception) {
        handleRadarError(exception);
    }

    /**
     * Matches the renderer signature that RequestHelper.load expects; the drawing itself is done
     * by renderRadarOverlay.
     */
    private Bitmap renderRadarFrame(Bitmap image, RenderCallback callback)
            throws InterruptedException {
        return renderRadarOverlay(image);
    }

    /**
     * Starts a fresh radar request; any request still running is cancelled first so that only one
     * is active at a time.
     */
    public final void loadRadarImage() {
        if (precipitationRequest != null) {
            releaseRadar();
        }

        precipitationRequest = new PrecipitationRequest(
                new UrlRequest("https://static.forecast-app.example/v1/currentPrecipitationHomescreen.png"));
        // Hands the request to RequestHelper with three callbacks: onRadarBitmapLoaded shows a
        // finished bitmap, onRadarError handles failures, and renderRadarFrame draws the
        // precipitation overlay for this location.
        RequestHelper.load(
                precipitationRequest,
                (rendered, callback) -> onRadarBitmapLoaded(rendered, callback),
                exception -> onRadarError(exception),
                (rendered, callback) -> renderRadarFrame(rendered, callback));
    }

    public final void releaseRadar() {
        // Release the current request
        RequestHelper.cancel(precipitationRequest);
        // Clearing the field lets loadRadarImage see that no request is running.
        precipitationRequest = null;

        // Stops the loading indicator shown over the radar container.
        f7.ViewUtils.stopLoading(radarContainer);
    }

    private void onRadarBitmapLoaded(Bitmap precipMap, ResultCallback callback) {
        showRadarImage(precipMap);
    }

    public final void handleRadarError(final Exception exception) {
        // A cancelled render only cancels the indicator and shows no dialog; any other failure
        // stops the indicator and then shows the error dialog, deferred through actionBar.post.
        if (exception instanceof RenderCallback.Cancelled) {
            f7.ViewUtils.cancelLoading(radarContainer);
        } else {
            f7.ViewUtils.stopLoading(radarContainer);
            actionBar.post(() -> showLoadError(exception));
        }
    }

    /**
     * Waits until the radar container has been laid out, so that its width and height are known,
     * then renders a map of that size with a radar overlay for plzId, colored by the scale asset,
     * and returns the resulting bitmap.
     */
    public final Bitmap renderRadarOverlay(Bitmap precipMap) throws InterruptedException {
        NewBadgeHelper.awaitLayout(radarContainer);

        // Build the renderer
        int w = radarContainer.getWidth();
        int h = radarContainer.getHeight();
        MapViewRenderer mapRenderer = MapRendererFactory.create(
                getContext());

        // The overlay is sized to the container so the rendered bitmap fits it exactly.
        ImageInterpolateOverlayHandler handler = MapOverlayFactory.addRadarFavoriteOverlay(
                mapRenderer, null, plzId, metadata, w, h);

        // try-with-resources closes the asset stream; if reading or decoding fails the error is
        // only printed, and rendering continues without a color map.
        try (InputStream is = getContext().getAssets().open("shader_scales/precip_scale.png")) {
            BitmapTextureHolder scale = new BitmapTextureHolder(BitmapFactory.decodeStream(is));
            handler.setColorMap(scale);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BitmapTextureHolder precip = new BitmapTextureHolder(precipMap);
        // Only one precipitation image is given; the second image slot stays null.
        handler.setImages(precip, null);

        return MapRendererFactory.render(mapRenderer, w, h);
    }

    public final void showRadarImage(Bitmap image) {
        // Stops the loading indicator before the new tile fades in.
        f7.ViewUtils.stopLoading(radarContainer);

        // Add image tile
        animateRadarTile(image);
    }

    /**
     * Adds a new image view above the existing ones and fades it in over 550 ms; when the fade
     * ends, every older child is removed, so the previous image stays visible until the new one
     * fully covers it.
     */
    public final void animateRadarTile(Bitmap image) {
        ImageView view = (ImageView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_tile_map, radarContainer, false);
        radarContainer.addView(view);

        view.setImageBitmap(image);

        ObjectAnimator animator
                = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                .setDuration(550L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Delete all but the last view
                int childCount = getRadarContainer(LocalForecastFragment.this)
                        .getChildCount() - 1;
                for (int i = 0; i < childCount; i++) {
                    getRadarContainer(LocalForecastFragment.this).removeViewAt(0);
                }
            }
        });
        animator.start();
    }

    public final void showAlertBanner(AlertswissData data) {
        // The banner appears when at least one alert is global or lists this location's id.
        boolean hasRelevantAlarm = AlertStreams.stream(data.getAlerts())
                .anyMatch(alert -> isAlertRelevant(alert));
        View alertBanner = findViewById(R.id.alertswiss_alert);
        // Hidden when no alert is relevant, which also clears a banner left over from an earlier
        // result.
        ViewVisibility.setVisible(alertBanner, hasRelevantAlarm);

        if (hasRelevantAlarm) {
            TextView alertText = alertBanner.findViewById(R.id.alertswiss_alert_text);
            // The "$ORT" placeholder in the text is replaced with the location title.
            alertText.setText(getString(R.string.alertswiss_active_plz_alarm)
                    .replace("$ORT", locationTitle));
            View alertTile = alertBanner.findViewById(R.id.alertswiss_alert_card);
            alertTile.setOnClickListener(v -> openAlertInfo(v));
        }
    }

    public final void updateCurrentWeather(LocalForecastData data) {
        final LauncherCurrentWeather current = data.getCurrent();

        // Update date/time of forecast
        String clock = DateFormatter.formatTime(current.getTime(),
                getContext());
        String date = DateFormatter
                .formatDate(current.getTime()
                );
        // Combines time and date, for example "14:30, " followed by the formatted date.
        String datetime = clock + ", " + date;
        findTextViewById(R.id.localforecast_current_time).setText(datetime);

        // Update icon
        findImageViewById(R.id.localforecast_current_icon)
                .setImageResource(WeatherIcons.getIcon(current.getSymbol(),
                        getResources()));

        // Update temperature
        findTextViewById(R.id.localforecast_current_temperature)
                .setText(ValueUtil.createValueFloat(current.getTemperature(), 1, "\u00b0"));

        // Find all warnings relevant for the current location
        HomescreenDatabase homescreenDatabase = HomescreenDatabaseHolder.getInstance(getContext());
        // Looks the favorite tile up again, so the result matches any change made since onCreate;
        // -1 selects the global push settings, any other id selects that tile's own settings,
        // which then decide which warnings are shown below.
        long tileId = homescreenDatabase.tileIdOfPlzFavorite(Integer.toString(requireArguments().getInt(ARG_ID)));
        ArrayList<PushConfigEntry> settings = tileId == -1
                ? PushConfigReader.readGlobal(homescreenDatabase)
                : PushConfigReader.readForTile(homescreenDatabase, tileId, HomescreenSettingsKeys.pushConfigKey());
        // Only warnings that match the selected push settings reach the warning column and the
        // accessibility text.
        final List<WarnOverviewEntry> warnings = WarningMatcher.filter(data.getWarnOverview(), settings);

        final ViewGroup warnColumn = findViewGroupById(R.id.localforecast_current_warnings);
        // Cleared on every update, so icons are never duplicated when new data arrives.
        warnColumn.removeAllViews();

        // Update the warning column
        if (warnings.size() == 0) {
            // With no warnings the column is animated and hidden at the end of the animation, but
            // only when it is not already gone, so repeated empty updates do not animate again.
            if (warnColumn.getVisibility() != View.GONE) {
                int endValue = warnColumn.getLayoutParams().height;
                Animation animation = new TileHeightAnimation(warnColumn,
                        0, endValue);
                animation.setDuration(333L);
                animation.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        warnColumn.setVisibility(View.GONE);
                    }
                });
                warnColumn.startAnimation(animation);
            }
        } else {
            // Up to three warnings are shown as separate icons, each tinted by its level; four or
            // more collapse into a single icon tinted by the highest level.
            if (warnings.size() <= 3) {
                for (WarnOverviewEntry warning : warnings) {
                    AppCompatImageView warnIcon = (AppCompatImageView) getLayoutInflater()
                            .inflate(R.layout.view_warning_rounded_icon, warnColumn, false);
                    warnIcon.setImageResource(WarnIcons.getIcon(warning.getWarnType(),
                            getResources()));
                    warnIcon.setBackgroundResource(R.drawable.circle_filled);
                    // A state list with a single empty state set matches every view state, so the
                    // tint stays the same whether pressed or not.
                    warnIcon.setBackgroundTintList(new ColorStateList(
                            new int[][]{new int[0]},
                            new int[]{WarnColors.getColor(warning.getWarnLevel(),
                                    getResources())}));
                    warnColumn.addView(warnIcon);
                }
            } else {
                // The maximum starts at 1, so levels below 1 still use the level 1 color; levels
                // 2, 3, 1 and 2 give 3.
                int warnLevel = 1;
                for (WarnOverviewEntry warning : warnings) {
                    if (warning.getWarnLevel() > warnLevel) {
                        warnLevel = warning.getWarnLevel();
                    }
                }
                ImageView warnIcon = (ImageView) getLayoutInflater()
                        .inflate(R.layout.view_warning_multiplecollapsed, warnColumn, false);
                warnIcon.setColorFilter(WarnColors.getColor(warnLevel, getResources()));
                warnColumn.addView(warnIcon);
            }
            // The expand animation runs only when the column changes from hidden to visible, not
            // on each refresh.
            if (warnColumn.getVisibility() != View.VISIBLE) {
                warnColumn.setVisibility(View.VISIBLE);
                int startValue = getResources()
                        .getDimensionPixelSize(R.dimen.localforecast_currentweather_warncolumn_width);
                int endValue = warnColumn.getLayoutParams().height;
                Animation animation = new TileHeightAnimation(warnColumn,
                        startValue, endValue);
                animation.setDuration(333L);
                warnColumn.startAnimation(animation);
            }
            // Tapping the column smoothly scrolls the page to the warnings section title.
            warnColumn.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    View warnings = findViewById(R.id.localforecast_warnings_title);
                    getScrollView(LocalForecastFragment.this)
                            .smoothScrollTo(0, NewBadgeHelper.getScrollOffset(warnings,
                                    getScrollView(LocalForecastFragment.this)));
                }
            });
        }

        // Update accessibility text
        StringBuilder text = new StringBuilder();
        // Builds the accessibility description of the tile, for example the current weather label,
        // the location, ". ", the weekday and date, ". ", the weather description, the
        // temperature, ". ", and then one warning description after another, each followed by ",
        // ".
        text.append(getString(R.string.settings_homescreen_currentweather));
        text.append(" ");
        text.append(locationName);
        text.append(". ");
        text.append(DateFormatter.formatWeekday(current.getTime()));
        text.append(", ");
        text.append(DateFormatter.formatDate(current.getTime()));
        text.append(". ");
        text.append(WeatherIcons.getDescription(current.getSymbol(), getResources()));
        text.append(", ");
        text.append(ValueUtil.createValueFloat(current.getTemperature(), 1, "\u00b0"));
        text.append(". ");
        for (WarnOverviewEntry warning : warnings) {
            // Type 8 at level -50 is read out with the summer bulletin text instead of the generic
            // warning description.
            if (warning.getWarnType() == 8
                    && warning.getWarnLevel() == -50) {
                text.append(getString(R.string.hazards_summer_bulletin));
                text.append(", ");
            } else {
                text.append(WarnDescriptions.getDescription(warning.getWarnType(),
                        warning.getWarnLevel(),
                        getResources()));
                text.append(", ");
            }
        }
        // Set on the whole frame, so the tile is announced as one item.
        findViewById(R.id.localforecast_current_frame).setContentDescription(text.toString());
    }

    /**
     * Runs loadNearbyLocations through AsyncBuilder and passes its result to showNearbyLocations.
     */
    public final void loadNearbyData() {
        new AsyncBuilder<NearbyData>()
                .onResult((nearby, callback) -> showNearbyLocations(nearby, callback))
                .run(() -> loadNearbyLocations());
    }

    private void showNearbyLocations(NearbyData nearby, ResultCallback callback) {
        // A result that arrives while the fragment is not visible is dropped, and both lists keep
        // their previous contents.
        if (!isVisible()) {
            // Not visible, no updates
            return;
        }

        // Uses the height held in the result, which loadNearbyLocations copies from plzHeight.
        String subtitle = locationName + " (" + nearby.getHeight() + " " + getString(
                R.string.wetterstation_meteruebermeer) + ")";
        findTextViewById(R.id.localforecast_mountains_subtitle).setText(subtitle);
        findTextViewById(R.id.localforecast_weatherstations_subtitle).setText(subtitle);

        // The weather stations list
        final ViewGroup weatherstationsList = findViewGroupById(R.id.localforecast_weatherstations_list);
        // Rebuilt from scratch each time, so entries from an earlier load do not stay behind.
        weatherstationsList.removeAllViews();
        for (final FavoriteWeatherstation entry : nearby.getWeatherstations()) {
            View view = getLayoutInflater()
                    .inflate(R.layout.item_localforecast_nearby_location, weatherstationsList, false);
            ((ImageView) view.findViewById(R.id.localforecast_nearby_location_icon))
                    .setImageResource(R.drawable.tab_icon_weatherstation);

            ((TextView) view.findViewById(R.id.localforecast_nearby_location_name))
                    .setText(entry.getName()
                            + " (" + entry.getHeight() + " "
                            + getString(R.string.wetterstation_meteruebermeer) + ")");
            ((TextView) view.findViewById(R.id.localforecast_nearby_location_text))
                    .setText(getString(R.string.local_forecast_nearby_subtitle)
                            .replace("${TYPE}", getString(
                                    R.string.local_forecast_nearby_weatherstation_subtitle))
                            .replace("${DISTANCE}", entry.getDistance()));
            // Each row opens the station it was built for, since the loop variable is captured per
            // iteration.
            view.setOnClickListener(v -> openWeatherStation(entry, v));

            weatherstationsList.addView(view);
        }

        // The mountains / locations list
        final ViewGroup mountainsList = findViewGroupById(R.id.localforecast_mountains_list);
        mountainsList.removeAllViews();
        for (final MountainOrPlzLocation entry : nearby.getLocations()) {
            String name, description;
            // These locals shadow the fields of the same names; the click listener captures them,
            // so a tap opens the nearby entry rather than the current location.
            int iconId, plzId;
            String locationName;
            if (entry.isMountain()) {
                FavoriteMountain mountain = entry.getMountain();
                name = mountain.getName() + " (" + mountain.getHeight() + " "
                        + getString(R.string.wetterstation_meteruebermeer) + ")";
                description = getString(R.string.local_forecast_nearby_subtitle)
                        .replace("${TYPE}", mountain.getType())
                        .replace("${DISTANCE}", mountain.getDistance());
                iconId = R.drawable.tab_icon_location_mountain_deselected;
                // The postal code comes as text and is parsed here; text that is not a number
                // throws while the list is being built.
                plzId = Integer.parseInt(mountain.getPlz());
                locationName = mountain.getName();
            } else {
                FavoriteLocation location = entry.getPlz();
                name = location.getName();
                description = getString(R.string.local_forecast_nearby_subtitle)
                        .replace("${TYPE}", getString(
                                R.string.local_forecast_nearby_location_subtitle))
                        .replace("${DISTANCE}", location.getDistance());
                plzId = Integer.parseInt(location.getPlz());
                iconId = R.drawable.tab_icon_location_deselected;
                locationName = location.getName();
            }

            View view = getLayoutInflater()
                    .inflate(R.layout.item_localforecast_nearby_location, mountainsList, false);
            ((ImageView) view.findViewById(R.id.localforecast_nearby_location_icon))
                    .setImageResource(iconId);
            ((TextView) view.findViewById(R.id.localforecast_nearby_location_name))
                    .setText(name);
            ((TextView) view.findViewById(R.id.localforecast_nearby_location_text))
                    .setText(description);
            view.setOnClickListener(
                    v -> openLocation(plzId, locationName, v));

            mountainsList.addView(view);
        }
    }

    private void openWeatherStation(FavoriteWeatherstation entry, View v) {
        // Opens the weather station screen for the station's identifier, added to the back stack.
        Navigator.showFragment(getActivity(),
                WeatherStationFragment.newInstance(
                        entry.getIdentifier()
                ), true);
    }

    private void openLocation(int plzId, String name, View v) {
        // Pushes a new instance of this fragment for the chosen location.
        Navigator.showFragment(
                getActivity(),
                newInstance(plzId, name),
                true);
    }

    /**
     * Collects the nearest weather stations and the nearest postal code or alpine locations, in
     * the language set by the lang_param resource, together with this location's height.
     */
    private NearbyData loadNearbyLocations() {
        return new NearbyData(
                plzHeight,
                metadata.nearestWeatherstationsForPlzDetail(plzId,
                        getString(R.string.lang_param)),
                metadata.nearestPlzOrAlpineLocation(plzId,
                        getString(R.string.lang_param)));
    }

    /**
     * Reuses the existing rows: surplus rows are removed and missing ones inflated until the list
     * holds one row per day, then each row is filled with the matching day's data.
     */
    public final void updateWeekForecast(LocalForecastData data) {
        final DayForecast[] dayForecasts = data.getDays();
        // Add/update the forecasts
        final ViewGroup list = findViewGroupById(R.id.localforecast_week_list);
        final int dayCount = dayForecasts.length;

        // Remove/add views as necessary
        while (list.getChildCount() > dayCount) {
            // Removing at index dayCount repeatedly drops the trailing extra rows, one at a time.
            list.removeViewAt(dayCount);
        }
        while (list.getChildCount() < dayCount) {
            list.addView(getLayoutInflater().inflate(R.layout.item_localforecast_weekday,
                    list, false));
        }

        // Update day by day
        int pos = 0;
        for (final DayForecast day : dayForecasts) {
            // Get the week day view for that particular day
            final View dayView = list.getChildAt(pos);

            dayView.findViewById(R.id.localforecast_weekday_weekendbg).setVisibility(
                    DateFormatter.isWeekend(day.getDate()) ? View.VISIBLE : View.GONE);

            ((TextView) dayView.findViewById(R.id.localforecast_weekday_day))
                    .setText(DateFormatter.formatWeekday(day.getDate()));
            TextView dateView = dayView.findViewById(R.id.localforecast_weekday_date);
            dateView.setText(DateFormatter.formatShortDate(day.getDate()));
            dateView.setContentDescription(DateFormatter.formatAccessibleDate(day.getDate()));
            ImageView icon = dayView.findViewById(R.id.localforecast_weekday_icon);
            icon.setImageResource(WeatherIcons.getIcon(day.getSymbol(), getResources()));
            icon.setContentDescription(WeatherIcons.getDescription(day.getSymbol(), getResources()));
            TextView tempView = dayView.findViewById(R.id.localforecast_weekday_temps);
            tempView.setText(TemperatureFormatter.format(day.getTemperatureMin(), day.getTemperatureMax()));
            ((TextView) dayView.findViewById(R.id.localforecast_weekday_prec))
                    .setText(ValueUtil.vaguePrecipitation(day.getPrecipitation()));

            // Made visible again on every update, since rows are reused.
            dayView.findViewById(R.id.localforecast_weekday_rainicon).setVisibility(View.VISIBLE);

            // Copied into a final local so that each row's listener keeps its own index.
            final int position = pos;
            dayView.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Scrolls the graphs to the start of the tapped day: with 7 days, content
                    // width 1400 and position 3 the target is 3 × 1400 / 7 = 600. It then scrolls
                    // the page so that the bottom of the graph area lines up with the bottom of
                    // the page viewport.
                    getGraphScrollView(LocalForecastFragment.this)
                            .smoothScrollTo(position * getGraphScrollView(LocalForecastFragment.this)
                                    .getChildAt(0).getWidth()
                                    / dayCount, 0);
                    int vp = NewBadgeHelper.getScrollOffset(getGraphScrollView(LocalForecastFragment.this),
                            getScrollView(LocalForecastFragment.this));
                    int height = getGraphScrollView(LocalForecastFragment.this).getHeight();
                    int parentHeight = getScrollView(LocalForecastFragment.this).getHeight();
                    getScrollView(LocalForecastFragment.this).smoothScrollTo(0, vp + height - parentHeight);
                }
            });

            pos++;
        }
        // Requests a new layout two levels up, so the enclosing layout adapts to the changed
        // number of rows.
        list.getParent().getParent().requestLayout();
    }

    /**
     * setData returns the total width the graphs need for the given data and day count; the shared
     * container is resized to that width before all graphs and legends are redrawn.
     */
    public final void updateGraphs(LocalForecastData data) {

        // Update the graph data
        int width = graphRenderer.setData(data.getGraph(), data.getWarnings(),
                data.getDays().length);

        // Resize container for graphs
        ViewGroup container = (ViewGroup) warningGraph.getParent();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.width = width;
        container.setLayoutParams(params);
        container.requestLayout();

        // The attach step is posted so that it runs after the resize has been laid out, and the
        // flag limits it to the first update.
        if (firstLayout) {
            container.post(() -> attachScrollView());
            firstLayout = false;
        }

        // Redraw the graphs
        warningGraph.invalidate();
        weatherGraph.invalidate();
        windGraph.invalidate();
        rightLegend.invalidate();
        leftLegend.invalidate();
    }

    /**
     * While the transition is pending, the wait is the transition delay plus its duration minus
     * the time since onSetupViews; for example 200 + 300 − 120 gives 380 ms. If time is left the
     * call is repeated later through applyDelayedData; otherwise the flag is cleared and the data
     * is drawn immediately.
     */
    public final void showForecast(LocalForecastData data) {
        // Delay showing data if we are animating a transition
        if (awaitingTransition) {
            // Calculate the time left for the transition
            long timeLeft = getResources()
                    .getInteger(R.integer.fragment_transition_homescreen_out_delay)
                    + getResources()
                    .getInteger(R.integer.fragment_transition_homescreen_out_duration)
                    - (System.currentTimeMillis() - startTime);
            // Post a handler
            if (timeLeft > 0) {
                // Posts to a handler created here; the delayed call goes through applyDelayedData,
                // which checks visibility first.
                new Handler().postDelayed(() -> applyDelayedData(data), timeLeft);
                return;
            }

            // Transition is not necessary
            awaitingTransition = false;
        }

        updateWarnings(data);
        updateGraphs(data);
    }

    private void applyDelayedData(LocalForecastData data) {
        // If the fragment is no longer visible the data is discarded and the flag stays set; the
        // next load computes a negative wait and draws at once.
        if (!isVisible()) {
            return;
        }

        awaitingTransition = false;
        showForecast(data);
    }

    public final void updateWarnings(LocalForecastData data) {
        // Builds one card per warning in the list; an empty list gets a single placeholder card
        // instead.
        final ArrayList<WarningEntry> warnings = data.getWarnings();

        final ViewGroup list = (ViewGroup) findViewById(R.id.localforecast_warnings_list);
        // Cleared first, so a new load replaces the previous cards.
        list.removeAllViews();
        // Add all warnings
        for (final WarningEntry warningEntry : warnings) {
            final View view = getLayoutInflater()
                    .inflate(R.layout.item_localforecast_warning, list, false);

            ((TextView) view.findViewById(R.id.localforecast_warning_type))
                    .setText(WarnDescriptions.getDescription(warningEntry.getWarnType(),
                            warningEntry.getWarnLevel(), getResources()));

            ((TextView) view.findViewById(R.id.localforecast_warning_level))
                    .setText(WarnLevels.getLevelText(warningEntry.getWarnLevel(),
                            warningEntry.getOutlook(), getResources()));

            AppCompatImageView icon = (AppCompatImageView) view.findViewById(R.id.localforecast_warning_icon);
            icon.setImageResource(WarnIcons.getIcon(warningEntry.getWarnType(),
                    getResources()));
            // Outlook entries get the patterned background, all others a filled circle; both are
            // tinted by level.
            icon.setBackgroundResource(warningEntry.getOutlook()
                    ? R.drawable.vorabwarn_pattern_iconbg
                    : R.drawable.circle_filled);
            icon.setBackgroundTintList(new ColorStateList(
                    new int[][]{new int[0]},
                    new int[]{WarnColors.getColor(warningEntry.getWarnLevel(),
                            getResources())}));

            TextView dateText = view.findViewById(R.id.localforecast_warning_date);
            // A validFrom of 0 means no period is given, so the date line is hidden.
            if (warningEntry.getValidFrom() != 0) {
                dateText.setText(DateFormatter.formatPeriod(getContext(),
                        warningEntry.getValidFrom(), warningEntry.getValidTo()));
            } else {
                NewBadgeHelper.hide(dateText);
            }

            TextView descrText = view.findViewById(R.id.localforecast_warning_descr);
            // HTML text is rendered with Html.fromHtml; an empty text hides the description view.
            if (!StringUtils.isEmpty(warningEntry.getHtmlText())) {
                descrText.setText(Html.fromHtml(warningEntry.getHtmlText()));
            } else {
                NewBadgeHelper.hide(descrText);
            }


            ViewGroup linkContainer = (ViewGroup) view.findViewById(R.id.localforecast_warning_linklist);
            // A warning without links leaves the link container empty.
            if (warningEntry.getLinks() != null) {
                // Fill links
                for (final WarnLink link : warningEntry.getLinks()) {
                    TextView linkView = (TextView) getLayoutInflater().inflate(
                            R.layout.view_warning_link, linkContainer, false);
                    // Adds the underline flag while keeping the paint flags already set.
                    linkView.setPaintFlags(linkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    linkView.setText(link.getText());
                    linkView.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            LinkOpener.open(getActivity(),
                                    link.getUrl(),
                                    link.getAltUrl());
                        }
                    });
                    linkContainer.addView(linkView);
                }
            }


            list.addView(view);
        }

        // Shows the placeholder card only when the warning list is empty.
        if (warnings.size() == 0) {
            // No warnings
            View view = getLayoutInflater()
                    .inflate(R.layout.item_localforecast_nowarnings, list, false);
            list.addView(view);
        }
    }

    /**
     * Saves the choice as a preference first, so it is restored on the next onSetupViews, and then
     * applies it to the dangers section.
     */
    public final void setWarningsVisible(boolean visibility, boolean highlight) {
        WeatherLanguageProvider.setWarningsVisible(getContext(), visibility);
        setGraphSectionVisible(visibility, highlight,
                findViewById(R.id.localforecast_graph_toggle_warnings),
                findViewById(R.id.localforecast_graph_legend_dangers_left),
                findViewById(R.id.localforecast_graph_legend_dangers_right),
                findViewById(R.id.localforecast_graph_label_overlay_dangers),
                findViewById(R.id.localforecast_graph_warning));
    }

    /**
     * Same as for warnings, applied to the wind graph section.
     */
    public final void setWindVisible(boolean visibility, boolean highlight) {
        WeatherLanguageProvider.setWindVisible(getContext(), visibility);
        setGraphSectionVisible(visibility, highlight,
                findViewById(R.id.localforecast_graph_toggle_wind),
                findViewById(R.id.localforecast_graph_legend_wind_left),
                findViewById(R.id.localforecast_graph_legend_wind_right),
                findViewById(R.id.localforecast_graph_label_overlay_wind),
                findViewById(R.id.localforecast_graph_wind));
    }

    /**
     * Selects the toggle and shows or hides the legends, graph and overlay together. When shown
     * without highlight the overlay is made invisible, so it keeps its space without drawing; with
     * highlight it is flashed and the other parts fade in over 500 ms. With highlight the page
     * also scrolls by the overlay height, down when showing and up when hiding.
     */
    public final void setGraphSectionVisible(boolean visible, boolean highlight,
                                             View toggle,
                                             View legendLeft,
                                             View legendRight,
                                             View overlay,
                                             View mainPart) {
        toggle.setSelected(visible);
        int visibility = visible ? View.VISIBLE : View.GONE;
        legendLeft.setVisibility(visibility);
        legendRight.setVisibility(visibility);
        mainPart.setVisibility(visibility);
        overlay.setVisibility(visibility);
        if (visible) {
            if (highlight) {
                flashView(overlay);
                NewBadgeHelper.fadeIn(mainPart, 500L);
                NewBadgeHelper.fadeIn(legendRight, 500L);
                NewBadgeHelper.fadeIn(legendLeft, 500L);
            } else {
                overlay.setVisibility(View.INVISIBLE);
            }
        }
        if (highlight) {
            scrollView.scrollBy(0,
                    overlay.getLayoutParams().height * (visible ? 1 : -1));
        }
    }

    /**
     * Saves the choice, updates the toggle and switches sunrise and sunset drawing in the shared
     * renderer; only the weather graph is redrawn.
     */
    public final void setSunriseVisible(boolean visible, boolean highlight) {
        WeatherLanguageProvider.setSunriseSunsetVisible(getContext(), visible);
        findViewById(R.id.localforecast_graph_toggle_sunserise).setSelected(visible);
        graphRenderer.showSunriseSunset(visible);
        weatherGraph.invalidate();
    }

    /**
     * Fades the view in over 250 ms and, after a 1000 ms pause, fades it out over 500 ms; it stays
     * VISIBLE at alpha 0 afterwards. Clearing the listener on the second animation matters because
     * animate() returns the view's same animator, which would otherwise call this end listener
     * again and repeat the flash.
     */
    public final void flashView(final View view) {
        // Fade in, fade out info label
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.animate().alpha(1f).setStartDelay(0).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().alpha(0f).setStartDelay(1000).setDuration(500).setListener(null);
            }
        });
    }

    public final void setupInfoSection() {
        View headerView = findViewById(R.id.localforecast_graph_info_header);
        View toggleView = findViewById(R.id.localforecast_graph_info_toggle);
        View contentView = findViewById(R.id.localforecast_graph_info_content);
        View infoContainer = findViewById(R.id.localforecast_graph_info_container);
        // Clipping to the outline keeps children inside the container's shape, such as rounded
        // corners from its background.
        infoContainer.setClipToOutline(true);

        // Apply immediately
        boolean visible = WeatherLanguageProvider.isGraphInfoExpanded(requireContext());
        // Restores the saved expanded state without animation; an arrow rotated by 180 degrees
        // marks the expanded state.
        toggleView.setRotationX(visible ? 180 : 0);
        contentView.setVisibility(visible ? View.VISIBLE : View.GONE);

        headerView.setOnClickListener(v -> toggleInfoSection(contentView, toggleView, v));

        // Mark text between ** in bold
        TextView mainText = contentView.findViewById(R.id.localforecast_graph_info_text_main);
        // Replaces each "**text**" with a bold "text" without the asterisks; the match is
        // non-greedy, so "**a** and **b**" gives two separate bold spans.
        mainText.setText(SpannableHelper.replaceAll(
                new SpannableString(getString(R.string.regen_probability_info_text)),
                Pattern.compile("\\*\\*(.*?)\\*\\*"), (result, spanned) -> {
                    SpannableStringBuilder builder = new SpannableStringBuilder(result.group(1));
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return builder;
                }));

        // Part with example text
        View exampleButton = contentView.findViewById(R.id.localforecast_graph_info_example_button);
        View exampleButtonToggle = contentView.findViewById(R.id.localforecast_graph_info_example_button_toggle);
        TextView exampleButtonText = contentView.findViewById(R.id.localforecast_graph_info_example_button_text);
        exampleButtonText.setPaintFlags(exampleButtonText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        View exampleButtonContent = contentView.findViewById(R.id.localforecast_graph_info_example_content);
        // The example part starts in whatever state the layout defines; toggling it is not saved.
        exampleButton.setOnClickListener(v -> toggleExampleSection(exampleButtonContent,
                exampleButtonToggle, v));

        // Underline link
        TextView moreLabel = contentView.findViewById(R.id.localforecast_graph_info_moreinfo);
        // Underlined to look like a link; tapping it opens the info URL from the resources.
        moreLabel.setPaintFlags(moreLabel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        moreLabel.setOnClickListener(v -> openMoreInfo(v));
    }

    /**
     * Collapses or expands the content and rotates the arrow over the duration the animation
     * helper returns; unlike the info section, this state is not saved.
     */
    public static void toggleExampleSection(View contentView, View toggleView, View v) {
        if (contentView.getVisibility() == View.VISIBLE) {
            long duration = AnimationDurations.collapse(
                    contentView);
            toggleView.animate().setDuration(duration).rotationX(0);
        } else {
            long duration = AnimationDurations.expand(
                    contentView);
            toggleView.animate().setDuration(duration).rotationX(180);
        }
    }

    /**
     * Same toggle as the example section, but it also saves the new expanded state so that
     * setupInfoSection restores it next time.
     */
    private void toggleInfoSection(View contentView, View toggleView, View v) {
        if (contentView.getVisibility() == View.VISIBLE) {
            WeatherLanguageProvider.setGraphInfoExpanded(requireContext(), false);
            long duration = AnimationDurations.collapse(
                    contentView);
            toggleView.animate().setDuration(duration).rotationX(0);
        } else {
            WeatherLanguageProvider.setGraphInfoExpanded(requireContext(), true);
            long duration = AnimationDurations.expand(
                    contentView);
            toggleView.animate().setDuration(duration).rotationX(180);
        }
    }

    private void openMoreInfo(View v) {
        // Sends a generic VIEW intent for the info URL, so the system chooses the app that handles
        // it.
        startActivity(new Intent("android.intent.action.VIEW",
                Uri.parse(getString(R.string.regen_probability_info_url_button_url))));
    }

    /**
     * A favorite shows the favorites title unless the legacy info is hidden; every other case
     * shows the local forecast title.
     */
    public final void updateTitle() {
        actionBar.setTitle(favorite
                ? legacyInfoHidden == null || !legacyInfoHidden
                ? R.string.ort_favoriten
                : R.string.ort_lokalprognose
                : R.string.ort_lokalprognose);
    }

    /**
     * Rebinds both buttons for the current favorite state: favorites get a remove action and a
     * push settings button, non-favorites an add action and no push settings button.
     */
    public final void updateFavoriteButton() {
        TextView button = findTextViewById(R.id.localforecast_menu_toggle_favorite);
        View pushConfigButton = findTextViewById(R.id.localforecast_menu_push_settings);
        if (favorite) {
            button.setVisibility(View.VISIBLE);
            button.setText(R.string.ort_remove_from_homescreen);
            button.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Clears the flag, removes the tile found for the id, tells the homescreen
                    // tiles to refresh, then rebinds the buttons and title so they show the add
                    // state, and finally notifies the event bus.
                    favorite = false;
                    HomescreenDatabase homescreenDatabase = HomescreenDatabaseHolder.getInstance(getContext());
                    long tileId = homescreenDatabase.tileIdOfPlzFavorite(Integer.toString(getPlzId(LocalForecastFragment.this)));
                    homescreenDatabase.removeTile(tileId);
                    TileUpdateListener.notifyTileChanged(HomescreenTileType.PLZ_FAVORITE);

                    updateFavoriteFromFragment(LocalForecastFragment.this);
                    updateTitleFromFragment(LocalForecastFragment.this);

                    getEventBus(LocalForecastFragment.this).notifyChanged();
                }
            });
            pushConfigButton.setVisibility(View.VISIBLE);
            pushConfigButton.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Opens the push settings for this id; closing the dialog redraws the current
                    // weather, because those settings decide which warnings the tile shows.
                    PushConfigFragment.newInstance(Integer.toString(getPlzId(LocalForecastFragment.this)))
                            .setOnDismissListener(di -> onDismissed(di))
                            .show(getParentFragmentManager(), "PushConfigFragment");
                }

                private void onDismissed(DialogInterface dialog) {
                    // Skipped when the fragment is not visible or no data has been loaded yet.
                    if (!isVisible()) return;
                    if (getForecastData(LocalForecastFragment.this) != null) {
                        refreshCurrentWeather(LocalForecastFragment.this,
                                getForecastData(LocalForecastFragment.this));
                    }
                }
            });
        } else {
            button.setVisibility(View.VISIBLE);
            button.setText(R.string.ort_add_to_homescreen);
            button.setOnClickListener(new SingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Adds the favorite under the id and location name, refreshes the homescreen
                    // tiles, then rebinds the buttons and title to the remove state.
                    favorite = true;
                    HomescreenDatabaseHolder.getInstance(getContext())
                            .addPlzFavorite(Integer.toString(getPlzId(LocalForecastFragment.this)),
                                    getLocationName(LocalForecastFragment.this));
                    TileUpdateListener.notifyTileChanged(HomescreenTileType.PLZ_FAVORITE);

                    updateFavoriteFromFragment(LocalForecastFragment.this);
                    updateTitleFromFragment(LocalForecastFragment.this);
                }
            });
            // Push settings only exist for a favorite tile, so the button is hidden otherwise.
            pushConfigButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Each time the fragment is shown it loads a fresh radar image, the counterpart of onHide.
        loadRadarImage();
    }

    /**
     * Nearby weather stations and locations together with the height of the location.
     */
    public static class NearbyData {
        /**
         * Result of loadNearbyLocations, built off the views and read by showNearbyLocations; the
         * fields are final and set only in the constructor.
         */
        public final int height;
        public final List<FavoriteWeatherstation> weatherstations;
        public final List<MountainOrPlzLocation> locations;

        public NearbyData(int height, List<FavoriteWeatherstation> weatherstations,
                          List<MountainOrPlzLocation> locations) {
            this.height = height;
            this.weatherstations = weatherstations;
            this.locations = locations;
        }

        public int getHeight() {
            return this.height;
        }

        public List<MountainOrPlzLocation> getLocations() {
            return this.locations;
        }

        public List<FavoriteWeatherstation> getWeatherstations() {
            return this.weatherstations;
        }
    }
}
