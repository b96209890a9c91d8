/*
 * Shows location-based weather. A MapLoader reports loaded data through callbacks that fill a
 * RecyclerView adapter (overview, favorites, webcams), a non-touchable radar map preview, a rain
 * graph with two legends, a phrase text and an animated background. The background can hold a
 * primary and a secondary visualization, and the cross-fade between them is driven by the visible
 * range the loader reports. Alerts come from a shared Alertswiss view model and are shown only
 * once both the alert data and a postal code from the first favorite location are known. A push
 * switch in the list leads into a permission flow that ends by enabling GPS push and scheduling a
 * background location job.
 */
package ch.admin.meteoswiss;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.Resource;

import b6.NewBadgeHelper;
import util.AppSettings;
import b6.PermissionUtils;
import unnamed.LocationPermissions;
import b6.PreferenceChecker;
import b6.SingleClickListener;

import ch.admin.meteoswiss.alertswiss.model.AlertswissAlert;
import ch.admin.meteoswiss.alertswiss.model.AlertswissData;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.controller.gpsweather.GpsRainBottomLegendView;
import ch.admin.meteoswiss.controller.gpsweather.GpsRainGraphView;
import ch.admin.meteoswiss.controller.gpsweather.GpsRainRightLegendView;
import unnamed.LocalForecastFragment;
import unnamed.WeatherstationFragment;
import ch.admin.meteoswiss.net.model.GpsPlzOverview;
import ch.admin.meteoswiss.net.model.RuleModel;
import ch.admin.meteoswiss.push.GpsPushRegistrar;
import ch.admin.meteoswiss.push.gps.BackgroundLocationJobService;
import ch.admin.meteoswiss.shared.kurzfrist_gps.KurzfristGpsGraphData;
import ch.admin.meteoswiss.shared.map.FavoriteLocation;
import ch.admin.meteoswiss.shared.map.FavoriteWeatherstation;
import ch.admin.meteoswiss.shared.map.WebcamInfo;
import ch.admin.meteoswiss.view.map.LegacyMapView;

import f7.ErrorDialogs;
import f7.LoadingIndicator;
import f7.ProgressIndicator;
import f7.ViewHelper;

import unnamed.ViewVisibility;

import unnamed.MetadataDatabaseProvider;
import data.WeatherLanguageProvider;

import j7.WeatherBackground;

import java.util.ArrayList;
import java.util.Objects;

import o4.AlertDetails;

import org.jetbrains.annotations.NotNull;

import p5.AlertswissViewModel;

import q9.AccessGate;

import s5.StateHelper;

import w4.GpsWeatherAdapter;
import w4.MapLoader;

import unnamed.ToolbarHolder;

public class GpsWeatherFragment extends Fragment implements GpsWeatherAdapter.ItemListener, GpsWeatherAdapter.FavoriteListener {

    /**
     * Request code shared by onPermissionDialogConfirmed and onRequestPermissionsResult, so a
     * result carrying any other code is ignored there.
     */
    private static final int REQUEST_LOCATION_PERMISSIONS = 618;

    /**
     * Permission gate built by StateHelper with onGpsEnabledChanged as its callback;
     * ensureGpsEnabled and isPushAllowed both consult it before anything else.
     */
    public final AccessGate permissionState = StateHelper.create(this, this::onGpsEnabledChanged);

    public GpsWeatherAdapter forecastAdapter;

    @Nullable
    public LegacyMapView mapView;

    @Nullable
    public GpsRainGraphView rainGraph;

    @Nullable
    public GpsRainRightLegendView rightLegend;

    @Nullable
    public GpsRainBottomLegendView bottomLegend;

    @Nullable
    public TextView phraseText;

    @Nullable
    public View graphContainer;

    /**
     * Set from the rule model's isShowRainGraph; while false, graph data and visible-range updates
     * are not passed on to the rain graph views.
     */
    public boolean graphVisible;

    @Nullable
    public ImageView visualization;

    @Nullable
    public MapLoader mapLoader;

    @Nullable
    public ToolbarHolder toolbarController;

    /**
     * Set when a fade-in of the secondary visualization has been posted and cleared by
     * fadeOutSecondary, so repeated range updates above the threshold post only one fade-in.
     */
    public boolean fadeScheduled;

    /**
     * True only while the current rule model has a non-empty secondary visualization; the fade
     * methods do nothing without it, because transition and secondaryBackground are only built in
     * that case.
     */
    public boolean hasSecondary;

    @Nullable
    public ImageView visualizationBy;

    @Nullable
    public View visualizationBox;

    /**
     * Two-layer color transition from the primary background color to the secondary one; it is
     * used as the visualization box background and is reset by showPrimaryOnly.
     */
    @Nullable
    public TransitionDrawable transition;

    public WeatherBackground primaryBackground;

    public WeatherBackground secondaryBackground;

    public LiveData<Resource<AlertswissData>> alertData;

    /**
     * Postal code taken from the first favorite location, or null when there is none;
     * refreshAlerts shows nothing while it is null.
     */
    public Integer plz;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The alerts LiveData is fetched here, once per fragment, but it is observed in
        // onSetupViews with the view lifecycle owner, so updates stop when the view is destroyed.
        AlertswissViewModel viewModel = AlertswissViewModel.FACTORY.getInstance(this.requireContext());
        this.alertData = viewModel.getAlerts();
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_gpsweather;
    }

    @Override
    public void onHide() {
        // requireNonNull throws if this runs before onSetupViews has created the loader, map view
        // and toolbar holder.
        Objects.requireNonNull(this.mapLoader).pause();
        Objects.requireNonNull(this.mapView).pause();
        Objects.requireNonNull(this.toolbarController).hideLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only requests issued from onPermissionDialogConfirmed are handled here.
        if (requestCode == REQUEST_LOCATION_PERMISSIONS) {
            if (LocationPermissions.hasLocationPermission(getContext())) {
                enableGpsAndBackground();
            } else {
                // If the system still allows a rationale, the explanation dialog is shown again;
                // otherwise the user is handed to AppSettings.open, since another request would
                // not show a prompt.
                if (LocationPermissions.shouldShowRationale(requireActivity())) {
                    showBackgroundPermissionDialog();
                } else {
                    AppSettings.open(getContext());
                }
            }
        }
    }

    @Override
    public void onSetupViews() {

        // The toolbar holder must exist before the loader callbacks below run, because they use it
        // without a null check in onRefreshFinished.
        setupToolbar();
        // Both flags are reset on every view setup; the next rule model sets them again.
        this.hasSecondary = false;
        this.graphVisible = false;

        this.visualization = this.findViewById(R.id.gps_visualization);
        this.visualizationBy = this.findViewById(R.id.gps_visualization_by);
        this.visualizationBox = this.findViewById(R.id.visualization_box);
        this.phraseText = this.findViewById(R.id.gps_phrase_text);
        this.graphContainer = this.findViewById(R.id.gps_phrase_graph_container);

        this.rainGraph = this.findViewById(R.id.gps_phrase_rain_graph);
        this.mapView = this.findViewById(R.id.gps_phrase_radar_animation_view);

        //make mapView non touchable
        this.findViewById(R.id.map_view_container).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                MapControllerHelper.pushMapControllerFragment(GpsWeatherFragment.this.getActivity(), AnimationHostFragment.newInstance(), true);
            }
        });
        // The rain graph area opens the same animation screen as the map preview.
        this.findViewById(R.id.gps_rain_graph_container).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                MapControllerHelper.pushMapControllerFragment(GpsWeatherFragment.this.getActivity(), AnimationHostFragment.newInstance(), true);
            }
        });

        this.mapView.setMapTouchable(false);

        this.bottomLegend = this.findViewById(R.id.gps_phrase_rain_graph_bottom_legend);
        this.rightLegend = this.findViewById(R.id.gps_phrase_rain_graph_right_legend);

        // refreshAlerts runs on every alert update but shows the card only once a postal code has
        // also been set by onFavoritesLoaded.
        this.alertData.observe(this.getViewLifecycleOwner(), this::onAlertDataChanged);

        RecyclerView recyclerView = this.findViewById(R.id.gps_weather_recycler_view);

        // don't create multiple adapters

        GpsWeatherAdapter existingAdapter = (GpsWeatherAdapter) recyclerView.getAdapter();
        if (existingAdapter == null) {
            this.forecastAdapter = new GpsWeatherAdapter(this.getContext());
            recyclerView.setAdapter(this.forecastAdapter);
        } else {
            this.forecastAdapter = existingAdapter;
        }

        // The layout manager is handed over again on each setup, including when the adapter was
        // reused.
        this.forecastAdapter.setLayoutManager(recyclerView.getLayoutManager());

        // Passes the switch's label and description strings, the change handler and a supplier for
        // the switch's current state, which is on only when the GPS push preference is set and the
        // permission gate is granted.
        this.forecastAdapter.setPushSettings(R.string.gps_push_for_rain, R.string.gps_push_setting_text, this::onPushSwitchChanged, this::isPushAllowed);

        this.mapLoader = new MapLoader(this.getContext(), this.mapView.getMapViewRenderer());
        this.mapLoader.setCallback(new MapLoader.Callback() {
            @Override
            public void onWebcamBitmapLoaded(@NonNull @NotNull WebcamInfo webcam, @NonNull @NotNull Bitmap webcamBitmap) {

                forecastAdapter.showWebcam(webcam, webcamBitmap, GpsWeatherFragment.this);

            }

            @Override
            public void onRefreshFinished(boolean success) {
                // The error dialog is closed only after a successful refresh; the toolbar loading
                // indicator is hidden in both cases.
                if (success) {
                    ErrorDialogs.hide(GpsWeatherFragment.this.getView());
                }
                toolbarController.hideLoading();
            }

            @Override
            public void onWebcamsLoaded(ArrayList<WebcamInfo> webcams) {

                GpsWeatherFragment.this.forecastAdapter.setWebcams(webcams, GpsWeatherFragment.this);

            }

            @Override
            public void onLoadingIndicatorChanged(boolean show) {
                if (show) {
                    LoadingIndicator.hide(GpsWeatherFragment.this.getView());
                } else if (!LoadingIndicator.isVisible(GpsWeatherFragment.this.getView())) {
                    LoadingIndicator.show(GpsWeatherFragment.this.getView());
                }
            }

            @Override
            public void onVisibleRangeChanged(double start, double end) {
                // The graph only tracks the range while it is visible.
                if (GpsWeatherFragment.this.graphVisible) {
                    GpsWeatherFragment.this.rainGraph.setVisibleRange(start, end);
                }
                // The secondary fade-in fires when the smaller of the two bounds is at least 0.5,
                // in either order: start 0.6 and end 0.9 fires, start 0.4 and end 0.9 does not,
                // and equal bounds do nothing.
                if (start < end) {
                    if (start >= 0.5)
                        GpsWeatherFragment.this.fadeInSecondaryIfReady();
                } else if (end < start) {
                    if (end >= 0.5)
                        GpsWeatherFragment.this.fadeInSecondaryIfReady();
                }

            }

            @Override
            public void onFavoritesLoaded(ArrayList<FavoriteLocation> favoriteLocations, ArrayList<FavoriteWeatherstation> favoriteWeatherstations) {

                GpsWeatherFragment.this.forecastAdapter.setFavorites(favoriteLocations, favoriteWeatherstations, GpsWeatherFragment.this);
                // plz is cleared first, so an empty or null favorites list leaves no postal code,
                // and refreshAlerts then shows nothing.
                GpsWeatherFragment.this.plz = null;
                if (favoriteLocations != null && !favoriteLocations.isEmpty())
                    GpsWeatherFragment.this.plz = Integer.parseInt(favoriteLocations.get(0).getPlz());

                GpsWeatherFragment.this.refreshAlerts();

            }

            @Override
            public void onFadeOutRequested() {
                GpsWeatherFragment.this.fadeOutSecondary();
            }

            @Override
            public void onOverviewLoaded(GpsPlzOverview gpsPlzOverview) {

                GpsWeatherFragment.this.forecastAdapter.setOverview(gpsPlzOverview, GpsWeatherFragment.this);

            }

            @Override
            public void onLoadFailed(@Nullable Runnable retry, boolean showError, @NonNull @NotNull Exception exception) {

                exception.printStackTrace();

                // The dialog appears only if the loader asks for it and none is already open,
                // while the toolbar error below is set in every case and reopens the dialog on
                // demand through showErrorDialog.
                if (showError && !ErrorDialogs.isShowing(GpsWeatherFragment.this.getView()) && GpsWeatherFragment.this.getView() != null)

                    ErrorDialogs.show(GpsWeatherFragment.this.getView(), exception, retry);

                Objects.requireNonNull(GpsWeatherFragment.this.toolbarController).showError(() -> GpsWeatherFragment.this.showErrorDialog(exception, retry));

            }

            @Override
            public void onGraphDataLoaded(KurzfristGpsGraphData graphData, long start, long end) {
                // Data arriving while the rule model hides the graph is dropped, not cached for
                // later.
                if (!GpsWeatherFragment.this.graphVisible) {
                    return;
                }
                // The graph and both legends get the same data and time bounds, so their axes line
                // up; the container then fades in over 250 ms.
                GpsWeatherFragment.this.rainGraph.setData(graphData, start, end);
                GpsWeatherFragment.this.bottomLegend.setData(graphData, start, end);
                GpsWeatherFragment.this.rightLegend.setData(graphData, start, end);
                NewBadgeHelper.fadeIn(GpsWeatherFragment.this.graphContainer, 250L);
            }

            @Override
            public void onSubtitleChanged(String text) {
                Objects.requireNonNull(GpsWeatherFragment.this.toolbarController).setSubtitle(text);
            }

            @Override
            public void onLocationStatusChanged(LocationStatus locationStatus) {

                // NONE hides both indicators, LOCATION hides the ViewHelper view and shows
                // progress, and NETWORK does the reverse; the isVisible checks avoid showing an
                // indicator twice.
                switch (locationStatus) {
                    case NONE:
                        ViewHelper.hide(GpsWeatherFragment.this.getView());
                        ProgressIndicator.hide(GpsWeatherFragment.this.getView());
                        break;
                    case LOCATION:
                        ViewHelper.hide(GpsWeatherFragment.this.getView());
                        if (!ProgressIndicator.isVisible(GpsWeatherFragment.this.getView())) {
                            ProgressIndicator.show(GpsWeatherFragment.this.getView());
                        }
                        break;
                    case NETWORK:
                        if (!ViewHelper.isVisible(GpsWeatherFragment.this.getView())) {
                            ViewHelper.show(GpsWeatherFragment.this.getView());
                        }
                        ProgressIndicator.hide(GpsWeatherFragment.this.getView());
                        break;
                }

            }

            @Override
            public void onRuleModelLoaded(RuleModel ruleModel) {

                // Backgrounds are drawn monochrome whenever the preference behind
                // PermissionUtils.getPreferenceKey is not enabled.
                boolean monochrome = !PreferenceChecker.isEnabled(PermissionUtils.getPreferenceKey());

                GpsWeatherFragment.this.primaryBackground = new WeatherBackground(GpsWeatherFragment.this.getContext(), ruleModel.getVisualization(), monochrome);
                // The box first gets the plain primary color; when a secondary visualization
                // exists, the transition drawable set below replaces it.
                GpsWeatherFragment.this.visualizationBox.setBackgroundColor(GpsWeatherFragment.this.primaryBackground.getColor());
                GpsWeatherFragment.this.visualization.setImageDrawable(GpsWeatherFragment.this.primaryBackground);
                GpsWeatherFragment.this.primaryBackground.start();

                if (!TextUtils.isEmpty(ruleModel.getVisualizationTo())) {
                    GpsWeatherFragment.this.hasSecondary = true;
                    GpsWeatherFragment.this.secondaryBackground = new WeatherBackground(GpsWeatherFragment.this.getContext(), ruleModel.getVisualizationTo(), monochrome);
                    GpsWeatherFragment.this.visualizationBy.setImageDrawable(GpsWeatherFragment.this.secondaryBackground);
                    GpsWeatherFragment.this.secondaryBackground.start();
                    // Layer 0 is the primary color and layer 1 the secondary, so startTransition
                    // fades the box from primary to secondary and resetTransition shows the
                    // primary again.
                    GpsWeatherFragment.this.transition = new TransitionDrawable(new Drawable[]{new ColorDrawable(GpsWeatherFragment.this.primaryBackground.getColor()), new ColorDrawable(GpsWeatherFragment.this.secondaryBackground.getColor())});
                    GpsWeatherFragment.this.visualizationBox.setBackground(GpsWeatherFragment.this.transition);
                } else {
                    GpsWeatherFragment.this.hasSecondary = false;
                    GpsWeatherFragment.this.visualizationBy.setVisibility(View.GONE);
                    GpsWeatherFragment.this.visualization.setVisibility(View.VISIBLE);

                }
                // Each new rule model starts on the primary visualization and clears
                // fadeScheduled; with no secondary this returns at once.
                GpsWeatherFragment.this.fadeOutSecondary();
                GpsWeatherFragment.this.phraseText.setText(ruleModel.getTextByKey(getString(R.string.lang_param)));
                // graphVisible must match the container's visibility, since onGraphDataLoaded and
                // onVisibleRangeChanged decide by the flag alone.
                if (!ruleModel.isShowRainGraph()) {
                    GpsWeatherFragment.this.graphVisible = false;
                    GpsWeatherFragment.this.graphContainer.setVisibility(View.GONE);
                } else {
                    GpsWeatherFragment.this.graphVisible = true;
                    GpsWeatherFragment.this.graphContainer.setVisibility(View.VISIBLE);
                }
            }

        });

    }

    @Override
    public void onShow() {
        // The map view resumes before its loader, the reverse of the pause order in onHide.
        Objects.requireNonNull(this.mapView).resume();
        Objects.requireNonNull(this.mapLoader).resume();

        AnalyticsTracker.trackScreen(this, "GPS");
    }

    /**
     * Runs on the UI thread through post. The secondary image starts transparent and fades to
     * opaque in the same 800 ms in which the box color moves to the secondary color.
     */
    private void fadeInSecondary() {

        this.visualizationBy.setAlpha(0f);
        this.visualizationBy.setVisibility(View.VISIBLE);
        this.visualizationBy.animate().alpha(1f).setDuration(800);
        this.transition.startTransition(800);
    }

    public static GpsWeatherFragment newInstance() {
        return new GpsWeatherFragment();
    }

    /**
     * Called by the permission gate; a change to disabled is ignored here.
     */
    private void onGpsEnabledChanged(boolean enabled) {
        if (enabled) {
            ensureGpsEnabled();
        }
    }

    @Override
    public void onWeatherstationSelected(FavoriteWeatherstation weatherstation) {

        MapControllerHelper.pushMapControllerFragment(getActivity(), WeatherstationFragment.newInstance(weatherstation.getIdentifier(), 0, null), true);

    }

    /**
     * fadeScheduled is cleared before the post, so a later range update can schedule a new fade-in
     * even before showPrimaryOnly has run.
     */
    public final void fadeOutSecondary() {
        if (!this.hasSecondary)
            return;
        this.fadeScheduled = false;
        this.visualizationBox.post(this::showPrimaryOnly);
    }

    /**
     * Hides the secondary image and resets the transition to its first layer; only reached through
     * fadeOutSecondary, which checks hasSecondary so that transition exists.
     */
    private void showPrimaryOnly() {
        this.visualizationBy.setVisibility(View.GONE);
        this.visualization.setVisibility(View.VISIBLE);
        this.transition.resetTransition();
    }

    public final void fadeInSecondaryIfReady() {
        if (!this.fadeScheduled && this.hasSecondary) {
            this.fadeScheduled = true;
            this.visualization.post(this::fadeInSecondary);
        }
    }

    /**
     * Sets the GPS push preference and schedules the background location job; both are undone
     * together when the push switch is turned off.
     */
    public final void enableGpsAndBackground() {

        WeatherLanguageProvider.setGpsPushEnabled(this.requireContext(), true);
        BackgroundLocationJobService.scheduleJob(this.getContext());

    }

    @Override
    public void onWebcamSelected(WebcamInfo webcam) {

        MapControllerHelper.pushMapControllerFragment(getActivity(), WebcamAnimationHostFragment.newInstance(webcam), true);

    }

    private void onAlertDataChanged(Resource<AlertswissData> alertData) {

        this.refreshAlerts();

    }

    /**
     * The steps run in order: request the gate if not granted; then, if location permission is
     * still missing, explain and request it through the dialog; only then enable push.
     */
    public final void ensureGpsEnabled() {
        if (!this.permissionState.isGranted()) {
            this.permissionState.request();
        } else if (!LocationPermissions.hasLocationPermission(this.getContext())) {
            showBackgroundPermissionDialog();
        } else {
            enableGpsAndBackground();
        }
    }

    public final void refreshAlerts() {
        // Both inputs must be present: alert data loaded successfully and a postal code from the
        // favorites. Whichever of the two arrives last triggers the display.
        if (!(this.alertData.getValue() instanceof Resource.ResourceSuccess)) {
            return;
        }
        if (this.plz == null) {
            return;
        }
        this.showAlertData(((Resource.ResourceSuccess<AlertswissData>) this.alertData.getValue()).getData());

    }

    private void onPushSwitchChanged(CompoundButton view, boolean isChecked) {
        Context context = view.getContext();
        if (isChecked) {
            ensureGpsEnabled();
        } else {
            WeatherLanguageProvider.setGpsPushEnabled(context, false);
            BackgroundLocationJobService.cancelJob(context);
            BackgroundLocationJobService.invalidateLastRegQuad(context);
            // Besides clearing the preference and cancelling the job, the last registered quad is
            // invalidated and the push registration removed, using this fragment's lifecycle.
            GpsPushRegistrar.getInstance(context).unregister(getLifecycle(), null);
        }
    }

    private boolean isPushAllowed() {
        return WeatherLanguageProvider.isGpsPushEnabled(getContext()) && this.permissionState.isGranted();
    }

    public final void showAlertData(AlertswissData alertswissData) {
        // Assumes plz is non-null, which refreshAlerts ensures; the card is hidden when no alarm
        // is national or lists this postal code.
        boolean alertAtPlz = alertswissData.getAlarms().stream().anyMatch(this::isAlertRelevant);
        View alertCard = this.findViewById(R.id.alertswiss_alert);
        ViewVisibility.setVisible(alertCard, alertAtPlz);

        if (alertAtPlz) {
            ch.admin.meteoswiss.shared.map.MetadataDatabase homescreenDimensions = MetadataDatabaseProvider.get(this.getContext());
            String location = homescreenDimensions.getNameForPlz(this.plz);
            // Codes of six or more digits get the code divided by 100 put in front of the name,
            // e.g. 800100 gives "8001 " followed by the name returned for 800100.
            if (this.plz >= 100000) {
                location = Integer.toString(this.plz / 100) + " " + location;
            }
            TextView alertText = alertCard.findViewById(R.id.alertswiss_alert_text);
            // The $ORT placeholder in the localized text is replaced with the location name built
            // above.
            alertText.setText(this.getString(R.string.alertswiss_active_plz_alarm).replace("$ORT", location));
            alertCard.findViewById(R.id.alertswiss_alert_card).setOnClickListener(GpsWeatherFragment::openAlertDetail);
        }
    }

    private boolean isAlertRelevant(AlertswissAlert alert) {
        return alert.getNational() || alert.getPlz().contains(this.plz);
    }

    public static void openAlertDetail(View view) {
        AlertDetails.open(view.getContext());
    }

    public final void setupToolbar() {
        this.toolbarController = MapControllerHelper.createToolbarHolder(this);
        this.toolbarController.setTitle(R.string.gps_viewcontroller_title);
    }

    public final void showBackgroundPermissionDialog() {
        StringBuilder messageBuilder = new StringBuilder(this.getString(R.string.gps_push_explication_text_background_perm));
        // On API 30 and later, the dialog adds a second paragraph in which {OPTION} is replaced by
        // the system's label for the background location choice from PackageManager.
        if (Build.VERSION.SDK_INT >= 30) {
            String backgroundOptionLabel = this.requireContext().getPackageManager().getBackgroundPermissionOptionLabel().toString();
            String text2 = this.getString(R.string.gps_push_explication_text_background_perm_q).replace("{OPTION}", backgroundOptionLabel);
            messageBuilder.append("\n").append(text2);
        }
        new AlertDialog.Builder(this.requireContext())
                .setTitle(R.string.gps_push_background_gps_needed_titel)
                .setMessage(messageBuilder)
                .setPositiveButton(android.R.string.ok, this::onPermissionDialogConfirmed)
                .show();
    }

    private void onPermissionDialogConfirmed(DialogInterface dialog, int which) {

        // The request goes through the fragment, so the result comes back to this fragment's
        // onRequestPermissionsResult under REQUEST_LOCATION_PERMISSIONS.
        this.requestPermissions(LocationPermissions.getLocationPermissions(), REQUEST_LOCATION_PERMISSIONS);
        dialog.dismiss();

    }

    public final void showErrorDialog(@NonNull @NotNull Exception exception, @Nullable final Runnable retry) {
        // Keeps a second error dialog from stacking when the toolbar error action is tapped while
        // one is open.
        if (ErrorDialogs.isShowing(this.getView())) {
            return;
        }
        ErrorDialogs.show(this.getView(), exception, retry);
    }

    @Override
    public void onFavoriteLocationSelected(FavoriteLocation favoriteLocation) {
        MapControllerHelper.pushMapControllerFragment(this.getActivity(), LocalForecastFragment.Companion.newInstance(favoriteLocation.getPlz(), favoriteLocation.getName()), true);
    }
}
