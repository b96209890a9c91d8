/*
 * Shows a danger map with two tabs, lakes (id 1) and airports (id 2), each with a badge for the
 * highest warning level in the loaded data. Loaded data goes to onDataLoaded, which stores it,
 * hands it to the overlay handler and rebuilds the tabs. The overlay handler is created only when
 * the map renderer is ready, and choosing a tab switches its category between lakes and airports.
 * A region tap leads to showPushRegistrationToast, where a checkbox registers or deregisters that
 * region for push and syncs the registration. A region id given as an argument is preselected once
 * labels have loaded on a background thread.
 */
package ch.admin.meteoswiss;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import bundle.BundleBuilder;

import ch.admin.meteoswiss.push.PushRegistration;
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
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;

import unnamed.HomescreenDatabaseHolder;
import unnamed.MetadataDatabaseProvider;

import java.util.ArrayList;

import loader.DataLoader;
import loader.HttpClients;
import overlay.RegionClickHandler;
import overlay.RegionClickListener;
import result.ResultRequest;
import results.ResultRequests;
import source.RemoteSource;
import toolbar.TitleAnimation;
import toolbar.ToolbarController;
import ui.DeviceUtils;
import ui.ViewClickListener;
import ui.ViewUtils;
import warnings.WarnLevelDrawables;

public class LegacyDangersMapLakesAirportsFragment extends LegacyDangersMapBaseFragment<FlughafenSeenData> implements SlidingTabbar.OnTabSelectedListener, RegionClickListener {

    /**
     * Argument keys written by newInstance: the initial tab id, and a region id where 0 means no
     * region is preselected.
     */
    private static final String ARG_KEY_TAB = "tab";
    private static final String ARG_KEY_RID = "rid";

    public ToolbarController toolbar;
    public SlidingTabbar tabBar;
    /**
     * Tab id now shown, 1 or 2, since onTabSelected throws for any other id; 1 is also the
     * fallback when no tab argument exists.
     */
    public int selectedTab = 1;

    /**
     * Set only while a push toast has been built; onViewDestroyed nulls it, which is why
     * uncheckPushCheckBox checks for null.
     */
    public CheckBox pushCheckBox;
    public FlughafenSeenData data;
    public FlughafenSeenOverlayHandler overlayHandler;

    /**
     * Launched after a push registration; its two callbacks are onRegistrationChecked and
     * uncheckPushCheckBox, and both can leave the checkbox unchecked.
     */
    public final ResultRequest dataLoader = ResultRequests.create(this, this::onRegistrationChecked, this::uncheckPushCheckBox);

    public LegacyDangersMapLakesAirportsFragment() {
        super();
    }

    /**
     * The click listener in showPushRegistrationToast calls this, so it reads the field at click
     * time rather than keeping its own reference.
     */
    public static CheckBox getPushCheckBox(LegacyDangersMapLakesAirportsFragment fragment) {
        return fragment.pushCheckBox;
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_dangers_map_lakesairport;
    }

    @Override
    public void onSetupViews() {
        toolbar = ToolbarHelper.getToolbar(this);
        toolbar.setTitle(R.string.launcher_gefahren);
        tabBar = findViewByType(SlidingTabbar.class);

        updateTabs();

        tabBar.setOnTabSelectedListener(this);
    }

    /**
     * Rebuilds both tabs from scratch, reading the selected id first and reselecting it at the
     * end, because removeAllTabs would otherwise drop the user's choice.
     */
    private void updateTabs() {
        int selectedTab = tabBar.getSelectedTab();
        tabBar.removeAllTabs();

        // Example: before the first load data is null, so both badges get level -1; after
        // onDataLoaded the highest lake level in the data is used.
        int maxLevelLakes = (data == null) ? -1 : WarningHelper.getMaxLevelLake(data);
        Drawable attentionLakes = WarnLevelDrawables.forLevel(maxLevelLakes, getResources());
        tabBar.addTab(1)
                .setBadge(attentionLakes)
                .setIcon(R.drawable.tab_icon_lakes)
                .setTitle(R.string.gefahren_seen)
                .commit();

        int maxLevelAirports = (data == null) ? -1 : WarningHelper.getMaxLevelAirport(data);
        Drawable attentionAirports = WarnLevelDrawables.forLevel(maxLevelAirports, getResources());
        tabBar.addTab(2)
                .setBadge(attentionAirports)
                .setIcon(R.drawable.tab_icon_airports)
                .setTitle(R.string.gefahren_flughafen)
                .commit();

        tabBar.selectTab(selectedTab);
    }

    @Override
    public DataLoader<FlughafenSeenData> createDataLoader() {
        return new DataLoader<>(new RemoteSource(HttpClients.get(getContext())), FlughafenSeenData.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // select tab given from arguments
        if (savedInstanceState == null) {
            // Runs only when no saved state exists, so the argument is applied once; with no tab
            // argument, selectedTab (1 by default) is used.
            int tab = getArguments().getInt(ARG_KEY_TAB, selectedTab);
            tabBar.selectTab(tab);
        }
    }

    /**
     * Pass rid 0 to preselect nothing, since applyRegionArgument ignores 0.
     */
    public static LegacyDangersMapLakesAirportsFragment newInstance(int tab, int rid) {
        LegacyDangersMapLakesAirportsFragment fragment = new LegacyDangersMapLakesAirportsFragment();
        Bundle args = new BundleBuilder()
                .putInt(ARG_KEY_TAB, tab)
                .putInt(ARG_KEY_RID, rid)
                .build();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewDestroyed() {
        super.onViewDestroyed();
        // Until a new toast sets the field again, uncheckPushCheckBox does nothing.
        pushCheckBox = null;
    }

    @Override
    public void onTabSelected(int tabId) {
        // Moving to a different tab runs onViewDestroyed, which among other things clears
        // pushCheckBox.
        if (selectedTab != tabId) {
            onViewDestroyed();
        }

        String title;
        switch (tabId) {
            case 1:
                title = getString(R.string.gefahren_seen);
                AnalyticsTracker.trackScreen(this, "WarningLakes");
                break;
            case 2:
                title = getString(R.string.gefahren_flughafen);
                AnalyticsTracker.trackScreen(this, "WarningAirports");
                break;
            default:
                throw new IllegalArgumentException("unknown tab ID");
        }

        // The handler is null until onMapRendererReady, which applies selectedTab itself, so an
        // earlier selection still takes effect.
        if(overlayHandler != null){
            overlayHandler.selectCategory(tabId == 2);
        }

        // The animation compares the old and new ids, so selectedTab must be updated only after
        // this call.
        toolbar.setTitleAnimated(title, TitleAnimation.between(this.selectedTab, tabId));
        selectedTab = tabId;
    }

    @Override
    public void showPushRegistrationToast(final Integer regionId, ArrayList<WarningEntry> elements) {
        final View anchorView = getLayoutInflater().inflate(R.layout.section_dangers_detail_toast_pushregistration, null, false);
        pushCheckBox = anchorView.findViewById(R.id.dangers_detail_toast_pushcheckbox);
        final HomescreenDatabase db = HomescreenDatabaseHolder.getInstance(getContext());
        MetadataDatabase metadataDatabase = MetadataDatabaseProvider.get(getContext());
        final String warnregionName = metadataDatabase.getWarnregionName(regionId, WarnregionType.MCH);
        pushCheckBox.setChecked(db.isAirportLakeRegisteredForPush(regionId));
        // The listener captures db, regionId and the region name, which is looked up once when the
        // toast is built.
        pushCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onPushCheckChanged(db, regionId, warnregionName, buttonView, isChecked));
        anchorView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                getPushCheckBox(LegacyDangersMapLakesAirportsFragment.this).toggle();
            }
        });

        // resetRegionSelection is passed as the callback that clears the highlighted region on the
        // map.
        showRegionDetail(regionId, new ArrayList<>(), elements, WarnregionType.MCH, LegacyDangersMapLakesAirportsFragment.this::resetRegionSelection, anchorView);
    }

    public final void resetRegionSelection() {
        overlayHandler.resetSelectedRegion();
    }

    public final void onPushCheckChanged(HomescreenDatabase db, Integer regionId, String warnregionName, CompoundButton buttonView, boolean isChecked) {
        // Registering writes to the database first and then launches dataLoader to check it, while
        // deregistering needs no check; both paths then sync PushRegistration, bound to this
        // fragment's lifecycle.
        if (isChecked) {
            db.registerLakeAirportPush(regionId, warnregionName);
            dataLoader.launch();
        } else {
            db.deregisterLakeAirportPush(regionId);
        }
        PushRegistration.getInstance(buttonView.getContext()).sync(getLifecycle());
    }

    public final void onRegistrationChecked(Boolean registered) {
        // Example: the region is registered locally but the check returns false, so the box is
        // unchecked; setChecked(false) fires the change listener, which deregisters the region
        // again.
        if (!registered) {
            uncheckPushCheckBox();
        }
    }

    public final void uncheckPushCheckBox() {
        if (pushCheckBox != null) {
            pushCheckBox.setChecked(false);
        }
    }

    @Override
    public void onDataLoaded(FlughafenSeenData data) {
        this.data = data;
        this.overlayHandler.setData(data);
        // updateTabs then works out both badge levels again from the new data.
        this.updateTabs();
    }

    @Override
    public void onMapRendererReady(MapViewRenderer renderer) {

        // Overlays already on the renderer are removed before this screen adds its own, then the
        // view is fixed to Swiss bounds and the map controls are hidden.
        MapOverlayFactory.removeAllOverlays(renderer);
        renderer.setBounds(BoundsType.SWITZERLAND);
        ViewUtils.setVisible(getMapControls(), false);
        // Region taps reach this fragment as a RegionClickListener through RegionClickHandler.
        this.overlayHandler = MapOverlayFactory.addFlughafenSeenOverlay(renderer, new RegionClickHandler(requireContext(), this), false);
        this.overlayHandler.selectCategory(selectedTab == 2);
        final Context context = getContext();
        // labels are loaded off the main thread
        new Thread(() -> applyRegionArgument(context)).start();

        renderer.setBoundsPaddingTop(0);
        // On phones the bottom padding equals the tab bar height, leaving room for the bar;
        // tablets get none.
        renderer.setBoundsPaddingBottom(DeviceUtils.isTablet(context) ? 0 : getResources().getDimensionPixelOffset(R.dimen.tabbar_height));
    }

    public final void applyRegionArgument(final Context context) {
        // Runs on the thread started in onMapRendererReady; labels are set up before any region is
        // selected, and the id is passed as a string, e.g. 42 becomes "42".
        this.overlayHandler.initLabels(MetadataDatabaseProvider.get(context));
        int rid = this.getArguments().getInt(ARG_KEY_RID, 0);

        if (rid != 0) {
            this.overlayHandler.setSelectedRegion("" + rid);
        }
    }
}
