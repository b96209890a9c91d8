/*
 * Hosts the home screen: it wires a HomescreenLayout and an AppToolbarView to a HomescreenData
 * view model, observes the model's loading, alert and tile-selection streams, and turns a selected
 * tile into navigation to a detail screen. Tile choices reach onTileSelected, and
 * createDetailFragment maps the tile type to the fragment to open. Flugwetter tiles are gated on a
 * purchase or subscription; a successful purchase comes back through onActivityResult and opens
 * the overview. Edit mode is toggled from the toolbar, back press and activity stop, and
 * onEditModeChanged locks orientation, shows a one-time info dialog and may register GPS push.
 * onShow registers an application-wide lifecycle callback that onHide unregisters, so the two must
 * stay paired.
 */
package ch.admin.meteoswiss.home;

import result.Result;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import utils.ClickAction;
import utils.DeviceHelper;
import utils.NewBadgeHelper;

import ch.admin.meteoswiss.AddFavoriteFragment;
import ch.admin.meteoswiss.BlogOverviewFragment;
import ch.admin.meteoswiss.CurrentWeatherHostFragment;
import ch.admin.meteoswiss.DangersOverviewFragment;
import ch.admin.meteoswiss.GpsWeatherHostFragment;
import ch.admin.meteoswiss.HealthOverviewFragment;
import ch.admin.meteoswiss.ImprintLegalFragment;
import ch.admin.meteoswiss.LegacyAnimationHostFragment;
import ch.admin.meteoswiss.Navigator;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.WeatherReportHostFragment;
import ch.admin.meteoswiss.WeatherStationFragment;
import ch.admin.meteoswiss.WeekForecastHostFragment;
import ch.admin.meteoswiss.alertswiss.AlertswissInfoFragment;
import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.crowdsourcing.CrowdsourcingHostFragment;
import ch.admin.meteoswiss.crowdsourcing.CrowdsourcingTermsDialog;
import ch.admin.meteoswiss.flugwetter.FlugwetterOverviewFragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterPurchaseFragment;
import ch.admin.meteoswiss.home.view.HomescreenLayout;
import ch.admin.meteoswiss.localforecast.LocalForecastFragment;
import ch.admin.meteoswiss.push.GpsPushRegistrar;
import ch.admin.meteoswiss.shared.homescreen.HomescreenSettingsKeys;
import ch.admin.meteoswiss.shared.homescreen.HomescreenTile;
import ch.admin.meteoswiss.shared.homescreen.HomescreenTileType;

import f7.ErrorDialogs;

import data.SubscriptionHelper;
import data.WeatherLanguageProvider;

import adapters.ActivityLifecycleAdapter;

import billing.BillingManager;

import launchers.AlertswissLauncher;

import onboarding.OnboardingFragmentFactory;

import settings.CrowdsourcingSettings;

import viewmodel.HomescreenData;

import toolbar.AppToolbarView;

import tiles.TileController;

import appbar.AppToolbar;

public class HomescreenFragment extends ch.admin.meteoswiss.app.Fragment implements HomescreenLayout.TileSelectListener, TileController.ErrorListener, HomescreenLayout.EditModeListener {


    /**
     * The view fields are assigned in onSetupViews, so every method that touches them, including
     * the listener callbacks, relies on that having run first.
     */
    public AppToolbar toolbar;
    public HomescreenLayout homescreenLayout;
    public FrameLayout contentView;
    public HomescreenData viewModel;
    /**
     * Non-null only between onShow and onHide; the instance is kept so onHide can unregister
     * exactly the callback it registered with the Application.
     */
    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;


    /**
     * Id of the last tile accepted by onTileSelected, saved and restored under the "clickedTile"
     * bundle key; stays 0 until a tile is chosen.
     */
    public long clickedTileId = 0;

    public HomescreenFragment() {
        setRetainView(true);
    }

    public static HomescreenFragment newInstance() {
        return new HomescreenFragment();
    }

    @Override
    public boolean generateToolbar() {
        return false;
    }

    /**
     * Only re-evaluates whether the failure tile is visible, the same work done on every
     * loading-state change.
     */
    public void refreshHomescreen() {
                        homescreenLayout.updateFailureTileVisibility();
    }

    @Override
    public void onLoadingError(final Exception exception, final Runnable retry) {
                // Deferred until the toolbar is ready; the error then goes through
                // showErrorWithRetry, which drops it if an error dialog is already showing.
                toolbar.runWhenReady(() -> showErrorAndRun(exception, retry));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 7700 is the request code used when starting the purchase dialog
        if (requestCode == 7700
                && resultCode == Activity.RESULT_OK) {
            final FlugwetterOverviewFragment flugwetter = FlugwetterOverviewFragment.newInstance();
                        Navigator.openFragmentOverlay(getActivity(), flugwetter);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first leaves edit mode and consumes the event; default back handling runs only when
        // not editing.
        if (homescreenLayout.isInEditMode()) {
            homescreenLayout.toggleEditMode();
                        return true;
        } else {
            return super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Without saved state the field keeps its initial 0.
        if (savedInstanceState != null) {
            clickedTileId = savedInstanceState.getLong("clickedTile", clickedTileId);
        }
        // Scoped to this fragment, so the same HomescreenData instance is returned after a
        // configuration change.
        final ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModel = viewModelProvider.get(HomescreenData.class);
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_homescreen;
    }

    @Override
    public void onHide() {
        // Undoes onShow; unregistering and clearing the callback stops a hidden fragment from
        // leaving edit mode on activity stop and avoids stacking callbacks when onShow runs again.
        homescreenLayout.onFragmentHidden();
        ErrorDialogs.hide(contentView);
        toolbar.hideProgress();
        getActivity().getApplication().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        activityLifecycleCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("clickedTile", clickedTileId);
    }

    @Override
    public void onSetupViews() {
        toolbar = new AppToolbarView((ViewGroup) findViewById(R.id.toolbar));
        contentView = (FrameLayout) findViewById(R.id.contentView);
        homescreenLayout = findViewByType(HomescreenLayout.class);
        homescreenLayout.setOnTileClickListener(this);
        homescreenLayout.setOnLoadingErrorListener(this);
        homescreenLayout.setOnEditModeChangedListener(this);
        // All observers below use the view lifecycle owner, so they are removed with the view
        // rather than with the fragment.
        homescreenLayout.bind(viewModel, getViewLifecycleOwner());

        // The emitted integer is ignored; any change only refreshes failure tile visibility.
        viewModel.getLoadingState().observe(getViewLifecycleOwner(),
                imageProviderIndex -> onLoadingStateChanged(imageProviderIndex)
        );
        // For both alert streams only failures matter: they are shown on the layout with a retry
        // that calls the failure's own retry action, and successes are ignored.
        viewModel.getAlertNotifyResult().observe(getViewLifecycleOwner(),
                alertActionNotifyResult -> onAlertStateChanged(alertActionNotifyResult)
        );
        viewModel.getAlertStateResult().observe(getViewLifecycleOwner(),
                alertActionStateResult -> onAlertNotified(alertActionStateResult)
        );
        viewModel.getTileSelection().observe(getViewLifecycleOwner(), this::onTileSelected);
    }

    @Override
    public void onShow() {
        // The settings button toggles edit mode; onEditModeChanged then reacts to the new state.
        toolbar.setSettingsClickListener(new ClickAction() {
            @Override
            public void onClick() {
                                homescreenLayout.toggleEditMode();
            }
        });
        toolbar.setInfoClickListener(new ClickAction() {
            @Override
            public void onClick() {
                                Navigator.presentFragment(getActivity(), ImprintLegalFragment.newInstance());
            }
        });
        homescreenLayout.onFragmentShown();

        // Leaves edit mode when this fragment's own activity stops for a reason other than a
        // configuration change, such as going to the background; a rotation keeps edit mode.
        activityLifecycleCallbacks = new ActivityLifecycleAdapter() {
            @Override
            public void onActivityStopped(Activity activity) {
                if (getActivity() == activity && !activity.isChangingConfigurations() && homescreenLayout.isInEditMode()) {
                    homescreenLayout.toggleEditMode();
                                    }
            }
        };
        getActivity().getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    private void onLoadingStateChanged(Integer state) {
        NewBadgeHelper.runIfNotNull(homescreenLayout, HomescreenLayout::updateFailureTileVisibility);
    }

    private void onAlertStateChanged(final Result alertActionResult) {
        if (alertActionResult instanceof Result.Failure) {
            Result.Failure failure = (Result.Failure) alertActionResult;
            homescreenLayout.showError(failure.getError(), () -> failure.getRetryAction().retry());
        }
    }

    private void onAlertNotified(final Result alertActionResult) {
        if (alertActionResult instanceof Result.Failure) {
            Result.Failure failure = (Result.Failure) alertActionResult;
            homescreenLayout.showError(failure.getError(), () -> failure.getRetryAction().retry());
        }
    }

    @Override
    public void onEditModeChanged(boolean inEditMode, boolean registerPush) {
        // Phones are locked to portrait while editing; tablets, and leaving edit mode, restore the
        // unspecified orientation so the system chooses.
        if (inEditMode && !DeviceHelper.isTablet(requireContext())) {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
                        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        toolbar.setEditMode(inEditMode);
        if (inEditMode) {
            // The info dialog appears on each entry into edit mode until OK is tapped, because
            // only onEditModeDialogOk records it as shown; dismissing it any other way leaves it
            // to appear again.
            if (!WeatherLanguageProvider.isEditModeInfoShown(getContext())) {
                            new AlertDialog.Builder(requireContext())
                        .setView(R.layout.dialog_info_editmode)
                        .setPositiveButton(android.R.string.ok, (dialog, i) -> onEditModeDialogOk(dialog, i)).show();
            }
        }
        // GPS push registration happens only on leaving edit mode when the layout asks for it, and
        // is tied to this fragment's lifecycle.
        if (!inEditMode && registerPush) {
                        GpsPushRegistrar.getInstance(requireContext()).register(getLifecycle());
        }
    }

    @Override
    public void onTileSelected(final HomescreenTile tileClicked) {
        // Selections while the fragment is not visible are dropped and do not change
        // clickedTileId.
        if (!isVisible()) {
            return;
        }
        clickedTileId = tileClicked.getTileId();
        // A Flugwetter tile opens only if BillingManager reports the product bought or a
        // subscription exists; otherwise the purchase dialog opens with this fragment as target
        // and request code 7700, and onActivityResult opens the overview after RESULT_OK.
        if (tileClicked.getType() == HomescreenTileType.FLUGWETTER) {
            String productId = getString(R.string.product_id_flugwetter_subscription);
            boolean isFlugwetterUnlocked = BillingManager.getInstance(requireContext()).isPurchased(productId)
                    || SubscriptionHelper.hasSubscription(getContext());
            if (!isFlugwetterUnlocked) {
                                DialogFragment dialog = FlugwetterPurchaseFragment.newInstance();
                dialog.setTargetFragment(this, 7700);
                                dialog.S(getFragmentManager(), null);
                return;             }
        }

        // Full-screen hosts use openFragment, detail pages openFragmentOverlay and adding a
        // favourite openFragmentWithBackStack; a tile type with no case here does nothing.
        switch (tileClicked.getType()) {
            case ANIMATION:
            case WEEK_FORECAST:
            case CURRENT_WEATHER:
                Navigator.openFragment(getActivity(), createDetailFragment(tileClicked));
                break;
            case CROWDSOURCING:
                // Without accepted terms the terms dialog is shown instead and no navigation
                // happens.
                if (CrowdsourcingSettings.instance.get(getActivity()).isTermsAccepted()) {
                                Navigator.openFragment(getActivity(), createDetailFragment(tileClicked));
                } else {
                                CrowdsourcingTermsDialog.factory.newInstance(false)
                            .S(getParentFragmentManager(), "CrowdsourcingTerms");
                }
                break;
            case ALERTSWISS:
                // Handled through AlertswissLauncher because createDetailFragment has no fragment
                // for this type and throws.
                AlertswissLauncher.launch(requireContext());
                break;
            case DANGERS:
            case SINGLE_OFFICIAL_VOICE:
            case PLZ_FAVORITE:
            case TEXT_FORECAST:
            case WEATHER_STATION_FAVORITE:
            case HEALTH:
            case BLOG:
            case GPS:
            case FLUGWETTER:
            case UPDATE:
                Navigator.openFragmentOverlay(getActivity(), createDetailFragment(tileClicked));
                break;
            case PLZ_FAVORITE_ADD:
                Navigator.openFragmentWithBackStack(getActivity(), createDetailFragment(tileClicked), true);
                break;
            case NEW_HOMESCREEN_ONBOARDING:
                Navigator.openFragmentOverlay(getActivity(), OnboardingFragmentFactory.newInstance(false));
                break;
        }
    }

    /**
     * If OK is selected in the edit mode dialog, remember that it was shown so it is not shown again.
     */
    private void onEditModeDialogOk(DialogInterface d, int which) {
        d.dismiss();
                WeatherLanguageProvider.setEditModeInfoShown(getContext(), true);
    }

    /**
     * At most one error dialog is shown in contentView at a time; a second error while one is
     * visible is dropped along with its retry, and a chosen retry hides the toolbar progress
     * before running.
     */
    public final void showErrorWithRetry(final Exception exception, final Runnable retry) {
        if (ErrorDialogs.isShowing(contentView)) {
                        return;         }
        ErrorDialogs.show(contentView, exception,
                () -> {
                    runAfterHidingProgress(retry);
                }

        );
    }

    private void showErrorAndRun(Exception exception, Runnable retry) {
                showErrorWithRetry(exception, retry);
    }

    private void runAfterHidingProgress(final Runnable code) {
                toolbar.hideProgress();
        code.run();
    }

    /**
     * Static mapping from tile type to the fragment that shows its details. PLZ_FAVORITE reads the
     * postal code and its name from the tile settings and WEATHER_STATION_FAVORITE the station
     * key, each cast assuming a String is stored. ALERTSWISS and any unlisted type, such as
     * NEW_HOMESCREEN_ONBOARDING, throw IllegalArgumentException, so callers must route those
     * elsewhere.
     */
    public static Fragment createDetailFragment(HomescreenTile tileClicked) {
            switch (tileClicked.getType()) {
            case ANIMATION:
                return LegacyAnimationHostFragment.newInstance();
            case WEEK_FORECAST:
                return WeekForecastHostFragment.newInstance();
            case CURRENT_WEATHER:
                return CurrentWeatherHostFragment.newInstance();
            case CROWDSOURCING:
                return CrowdsourcingHostFragment.newInstance();
            // Both types share the same overview screen.
            case DANGERS:
            case SINGLE_OFFICIAL_VOICE:
                return DangersOverviewFragment.newInstance();
            case PLZ_FAVORITE:
                return LocalForecastFragment.newInstance(
                        (String) tileClicked.getSettings().get(HomescreenSettingsKeys.plzKey()),
                        (String) tileClicked.getSettings().get(HomescreenSettingsKeys.plzNameKey())
                );
            case TEXT_FORECAST:
                return WeatherReportHostFragment.newInstance();
            case WEATHER_STATION_FAVORITE:
                return WeatherStationFragment.newInstance(
                        (String) tileClicked.getSettings().get(HomescreenSettingsKeys.weatherStationKey())
                );
            case HEALTH:
                return HealthOverviewFragment.newInstance();
            case BLOG:
                return BlogOverviewFragment.newInstance();
            case GPS:
                return GpsWeatherHostFragment.newInstance();
            case FLUGWETTER:
                return FlugwetterOverviewFragment.newInstance();
            case UPDATE:
                return AlertswissInfoFragment.newInstance();
            case ALERTSWISS:
                throw new IllegalArgumentException("No detail for ALERTSWISS");
            case PLZ_FAVORITE_ADD:
                return AddFavoriteFragment.newInstance();
            default:
                throw new IllegalArgumentException("Unknown tile type " + tileClicked.getType().name());
        }
    }
}
