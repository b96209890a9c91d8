/*
 * Shows a map of lake and airport warnings over Switzerland, with two tabs that switch the overlay
 * between the lake and the airport category. Data from the loader built in createLoader arrives in
 * onDataLoaded, which passes it to the overlay handler and rebuilds the tabs so each is tinted by
 * its highest warning level. Tapping a region opens a detail overlay whose checkbox registers or
 * deregisters push notifications for that region, and a failed notification-permission request
 * unchecks it again. onDataLoaded, applyRegionArgument and clearSelectedRegion dereference
 * overlayHandler without a check, so they rely on onMapReady having created it.
 */
package ch.admin.meteoswiss;

import loading.JsonLoader;
import loading.Urls;

import permissions.PermissionRequest;

import util.SafeClickListener;
import util.ScreenInfo;
import util.ViewVisibility;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import args.ArgumentsBuilder;

import ch.admin.meteoswiss.push.PushRegistrations;
import ch.admin.meteoswiss.shared.homescreen.HomescreenDatabase;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.FlughafenSeenData;
import ch.admin.meteoswiss.shared.map.FlughafenSeenOverlayHandler;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.MetadataDatabase;
import ch.admin.meteoswiss.shared.map.WarningEntry;
import ch.admin.meteoswiss.shared.map.WarningHelper;
import ch.admin.meteoswiss.shared.map.WarnregionType;
import ch.admin.meteoswiss.tabbar.ColoredSlidingTabbar;
import ch.admin.meteoswiss.tabbar.Tabbar;

import unnamed.HomescreenDatabaseHolder;
import unnamed.MetadataDatabaseProvider;

import unnamed.UrlRequest;

import java.util.ArrayList;

import lakesairports.LakesAirportsOverlayCallbacks;
import lakesairports.LakesAirportsOverlayListener;

import notifications.NotificationPermissions;

import toolbar.TitleAnimations;
import toolbar.TitleBar;

import warnings.WarnLevelColors;

/**
 * Map to display information on warnings at lakes and airports. Has two tabs, each displays
 * warnings for one category (lakes/airports)
 */

public class DangersMapLakesAirportsFragment
        extends DangersMapBaseFragment<FlughafenSeenData>
        implements Tabbar.OnTabSelectedListener,
        LakesAirportsOverlayListener {
    /**
     * Tab ids; the airport id is also what makes selectCategory receive true, while the lake id
     * gives false.
     */
    private static final int TAB_LAKES = 1;
    private static final int TAB_AIRPORTS = 2;

    /**
     * Tab last passed to selectTab, starting as lakes; onMapReady uses it to pick the overlay
     * category, and selectTab uses it as the starting side of the title animation.
     */
    public int currentTab = TAB_LAKES;
    public TitleBar toolbar;
    public ColoredSlidingTabbar tabbar;
    /**
     * Latest loaded data, null until the first load; updateTabs then colors both tabs with level
     * -1.
     */
    public FlughafenSeenData data;
    /**
     * Created in onMapReady; null before that, which is why selectTab checks it.
     */
    public FlughafenSeenOverlayHandler overlayHandler;

    /**
     * The currently open checkbox for the lake/airport warnings push notifications. When the
     * request fails, uncheck this.
     */
    public CheckBox checkBox;
    /**
     * Both callbacks lead to uncheckCheckBox: handleLoadingResult only when it receives false, the
     * other directly.
     */
    public final PermissionRequest loader;

    public DangersMapLakesAirportsFragment() {
        loader =
                NotificationPermissions.create(
                        this, this::handleLoadingResult, this::uncheckCheckBox);
    }

    /**
     * clearTabs drops the selection, so the selected tab is read first and restored at the end;
     * without that every data load would reset the visible tab.
     */
    private void updateTabs() {
        int currentSelectedTab = tabbar.getSelectedTab();
        tabbar.clearTabs();

        // -1 stands for "no data yet" and is passed to WarnLevelColors like any other level.
        int maxLevel = data == null ? -1 : WarningHelper.getMaxLevelLake(data);
        tabbar.newTab(TAB_LAKES)
                .setColor(WarnLevelColors.getColor(maxLevel, getResources()))
                .setIcon(R.drawable.ic_lake)
                .setTitle(R.string.lakes)
                .add();

        maxLevel = data == null ? -1 : WarningHelper.getMaxLevelAirport(data);
        tabbar.newTab(TAB_AIRPORTS)
                .setColor(WarnLevelColors.getColor(maxLevel, getResources()))
                .setIcon(R.drawable.ic_airport)
                .setTitle(R.string.airports)
                .add();

        tabbar.setSelectedTab(currentSelectedTab);
    }

    public static DangersMapLakesAirportsFragment newInstance() {
        return new DangersMapLakesAirportsFragment();
    }


    /**
     * Preselect the tab and region (passed to the handler when the map is ready).
     */
    public static DangersMapLakesAirportsFragment createWithTabAndRegion(int tabId, int regionId) {
        // "tab" is read back in onActivityCreated and "rid" in applyRegionArgument once the map is
        // ready.
        DangersMapLakesAirportsFragment fragment = new DangersMapLakesAirportsFragment();
        Bundle args = new ArgumentsBuilder()
                .putInt("tab", tabId)
                .putInt("rid", regionId)
                .build();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onMapReady(MapViewRenderer mapView) {
        // Any overlays already on the map view are removed before the lakes/airports overlay is
        // added, so only this one remains.
        MapOverlayFactory.removeAllOverlays(mapView);
        mapView.setBounds(BoundsType.SWITZERLAND);

        ViewVisibility.setVisible(getOverlayContainer(), false);

        overlayHandler = MapOverlayFactory.addFlughafenSeenOverlay(mapView,
                new LakesAirportsOverlayCallbacks(requireContext(), this), false);
        // Applies the current tab to the new handler, because a selectTab call made before the map
        // was ready had no handler to update.
        overlayHandler.selectCategory(currentTab == TAB_AIRPORTS);

        final Context context = getContext();
        // Label setup and region preselection run on a new thread; the context is read here and
        // handed over rather than fetched inside the thread.
        new Thread(() -> applyRegionArgument(context)).start();

        mapView.setBoundsPaddingTop(0);
        // Phones reserve row_width_extra pixels at the bottom of the bounds; tablets reserve none.
        mapView.setBoundsPaddingBottom(
                ScreenInfo.isTablet(context) ? 0 : getResources().getDimensionPixelOffset(R.dimen.row_width_extra));
    }

    /**
     * Result of the permission request: success changes nothing, failure unchecks the open
     * checkbox.
     */
    public final void handleLoadingResult(Boolean success) {
        if (!success) {
            uncheckCheckBox();
        }
    }

    public final void applyRegionArgument(Context context) {
        MetadataDatabase database = MetadataDatabaseProvider.get(context);

        overlayHandler.initLabels(database);

        // 0 means no region was passed; for example "rid" 42 selects region "42", since the
        // handler takes the id as a string.
        int regionFromArg = getArguments() != null ? getArguments().getInt("rid", 0) : 0;
        if (regionFromArg != 0) {
            overlayHandler.setSelectedRegion(regionFromArg + "");
        }
    }

    /**
     * Checking registers the region in the homescreen database before asking for notification
     * permission; unchecking only deregisters. In both cases the push registrations are then
     * synced, bound to this fragment's lifecycle.
     */
    public final void onPushToggled(
            HomescreenDatabase homescreenDatabase,
            Integer regionId,
            String regionName,
            CompoundButton buttonView,
            boolean isChecked) {

        if (isChecked) {
            homescreenDatabase.registerLakeAirportPush(regionId, regionName);
            loader.request();
        } else {
            homescreenDatabase.deregisterLakeAirportPush(regionId);
        }

        PushRegistrations.getInstance(buttonView.getContext()).sync(getLifecycle());
    }

    /**
     * Closing action given to showOverlayWithView, so dismissing the detail clears the region
     * highlighted on the map.
     */
    public final void clearSelectedRegion() {
        overlayHandler.resetSelectedRegion();
    }

    @Override
    public JsonLoader<FlughafenSeenData> createLoader() {
        UrlRequest loader = new UrlRequest(Urls.getLakesAirportsUrl(getContext()));
        return new JsonLoader<>(loader, FlughafenSeenData.class);
    }

    /**
     * checkBox is null while no detail overlay is open, so a late permission result does nothing
     * then.
     */
    public final void uncheckCheckBox() {
        if (checkBox != null) {
            checkBox.setChecked(false);
        }
    }

    @Override
    public void onDataLoaded(FlughafenSeenData data) {
        this.data = data;
        overlayHandler.setData(data);
        updateTabs();
    }

    @Override
    public void dismissOverlay() {
        super.dismissOverlay();
        // Dropping the reference stops a later permission result from unchecking a box in a closed
        // overlay.
        checkBox = null;
    }

    @Override
    public void selectTab(int tabId) {
        // The detail overlay is closed only on a real tab change; selecting the current tab again
        // keeps it open.
        boolean changed = currentTab != tabId;
        if (changed) {
            dismissOverlay();
        }

        String title;
        String trackingId;
        switch (tabId) {
            case TAB_LAKES:
                title = getString(R.string.lakes);
                trackingId = "WarningLakes";
                break;

            case TAB_AIRPORTS:
                title = getString(R.string.airports);
                trackingId = "WarningAirports";
                break;

            // Only the lake and airport ids are valid; any other id throws.
            default:
                throw new IllegalArgumentException("unknown tab ID");
        }

        AnalyticsTracker.trackScreen(this, trackingId);

        if (overlayHandler != null) {
            overlayHandler.selectCategory(tabId == TAB_AIRPORTS);
        }

        // The animation direction needs the old tab, so currentTab is updated only afterwards.
        toolbar.setTitleAnimated(title, TitleAnimations.direction(currentTab, tabId));

        currentTab = tabId;
    }

    @Override
    public void showWarningDetail(Integer regionId, ArrayList<WarningEntry> warnings) {
        View view = getLayoutInflater().inflate(R.layout.view_map_overlay_warnregion_lakes_airports, null, false);
        checkBox = (CheckBox) view.findViewById(R.id.lake_warning_push_checkbox);
        HomescreenDatabase database = HomescreenDatabaseHolder.getInstance(getContext());
        final MetadataDatabase metadataDatabase = MetadataDatabaseProvider.get(getContext());
        final String regionName = metadataDatabase.getWarnregionName(regionId, WarnregionType.MCH);

        // The stored state is set before the listener is attached, so showing the overlay does not
        // itself register or deregister a push.
        checkBox.setChecked(database.isAirportLakeRegisteredForPush(regionId));
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onPushToggled(
                database,
                regionId,
                regionName,
                buttonView,
                isChecked));

        // A tap anywhere on the detail view toggles the box, which runs the listener and so
        // onPushToggled.
        view.setOnClickListener(new SafeClickListener() {
            @Override
            public void onClicked(View v) {
                checkBox.toggle();
            }
        });

        // An empty warn-type list is passed, since lake and airport warnings are shown without
        // types here.
        showOverlayWithView(regionId, new ArrayList<>(), warnings, WarnregionType.MCH,
                () -> clearSelectedRegion(), view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments only preselect the tab on first creation; after a restore the tabbar keeps its
        // own state. Without a "tab" key the current tab is kept.
        if (savedInstanceState == null && getArguments() != null) {
            tabbar.setSelectedTab(getArguments().getInt("tab", currentTab));
        }
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_overview_map_lakes_airports;
    }

    @Override
    public void onSetupViews() {
        // Builds the tabs before the listener is set, so creating them does not call selectTab.
        toolbar = ToolbarHelper.getToolbar(this);
        toolbar.setTitle(R.string.pushlist_title);
        tabbar = findViewByType(ColoredSlidingTabbar.class);
        updateTabs();
        tabbar.setOnTabSelectedListener(this);
    }
}
