/*
 * Shows a UV index map of Switzerland with two day tabs, built on LegacyMapControllerFragment with
 * HealthHomescreen data from createRequest. Two inputs arrive in either order: the renderer, for
 * which setupRenderer creates the UV overlay handler, and the homescreen, which onDataReady
 * stores. Each checks whether the other is already present and, if so, starts label setup on a new
 * thread. A tab chosen before the overlay exists waits in pendingDay until setupRenderer applies
 * it. onSetupViews must run first, since onDataReady and onTabSelected use the tabbar and toolbar
 * holder it creates.
 */
package ch.admin.meteoswiss;

import transition.TabTransition;

import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;
import unnamed.DateFormatter;
import unnamed.DeviceUtils;
import unnamed.MapPositionStore;
import unnamed.MapViewSetup;
import unnamed.StringFormatter;
import unnamed.ToolbarHolder;
import unnamed.UrlRequest;

import util.UvDataSource;

import android.os.Bundle;

import ch.admin.meteoswiss.net.model.HealthHomescreen;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.UvMode;
import ch.admin.meteoswiss.shared.map.UvOverlayHandler;
import ch.admin.meteoswiss.tabbar.Tabbar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;


public class UVFragment extends LegacyMapControllerFragment<HealthHomescreen> implements Tabbar.OnTabSelectedListener {

    public UvOverlayHandler overlayHandler;
    public Tabbar tabbar;
    public ToolbarHolder pager;
    public HealthHomescreen homescreen;
    /**
     * 1 for the first UV day, 2 for the second. onDataReady reapplies it after rebuilding the
     * tabs.
     */
    public int selectedTab = 1;

    /**
     * Tab id chosen while overlayHandler was null; -1 means nothing is pending.
     */
    public int pendingDay = -1;

    public static UVFragment newInstance() {
        return new UVFragment();
    }

    @Override
    public MapPositionStore.MapMode getMapMode() {
        return MapPositionStore.MapMode.MAP;
    }

    @Override
    public void setupRenderer(MapViewRenderer renderer) {
        // Clears earlier overlays and fixes the bounds before the UV overlay is added, so the
        // renderer carries only this overlay.
        MapOverlayFactory.removeAllOverlays(renderer);
        renderer.setBounds(BoundsType.SWITZERLAND);
        MapViewSetup.configure(mapView, false);

        UvOverlayHandler handler = overlayHandler = MapOverlayFactory.addUVOverlay(renderer, new UvDataSource(requireContext()));
        // Applies a tab picked before the overlay existed: pendingDay 2 calls selectDay(false) for
        // the second day. Resetting to -1 makes it apply once.
        if (pendingDay >= 0) {
            handler.selectDay(pendingDay == 1);
            pendingDay = -1;
        }
        // The homescreen is copied to a final local for the thread. If none has arrived yet,
        // onDataReady starts the labels later.
        final HealthHomescreen data = homescreen;
        if (data != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.initLabels(data.getUv().getLabels(), UvMode.ALL);
                }
            }).start();
        }
        renderer.setBoundsPaddingTop(0);
        // Bottom padding is zero on phones and the tablet tabbar height on tablets.
        renderer.setBoundsPaddingBottom(!DeviceUtils.isTablet(getContext()) ? 0 : getResources().getDimensionPixelOffset(R.dimen.tablet_tabbar_height));
    }

    @Override
    public CachedFileLoader2<HealthHomescreen> createRequest() {
        // The URL is assembled by StringFormatter from the numeric argument, a base prefix and the
        // .json suffix.
        return new CachedFileLoader<>(new UrlRequest(StringFormatter.format(getContext(), 2131887200, new StringBuilder("https://app-prod-static.weather-app.example/v1/healthHomescreenV2_"), ".json")), HealthHomescreen.class);
    }

    @Override
    public void onDataReady(HealthHomescreen homescreen) {
        this.homescreen = homescreen;

        // Both calendars use Europe/Zurich, and the first UV day counts as today only when year,
        // month and day of year all match. A first day at 23:30 UTC falls on the next calendar day
        // in Zurich, and that Zurich day is what gets compared.
        Calendar today = new GregorianCalendar();
        today.setTimeZone(TimeZone.getTimeZone("Europe/Zurich"));
        Calendar day1 = new GregorianCalendar();
        day1.setTimeZone(TimeZone.getTimeZone("Europe/Zurich"));
        day1.setTime(homescreen.getUv().getFirstDay());
        boolean isSameDay = day1.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                day1.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                day1.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        // If the first day is today, the tabs read today and tomorrow; otherwise both show
        // formatted dates, as with data that is a day old.
        if (isSameDay) {
            tabbar.clearTabs();
            tabbar.tab(1)
                    .setTitleRes(R.string.today)
                    .build();
            tabbar.tab(2)
                    .setTitleRes(R.string.tomorrow)
                    .build();
        } else {
            tabbar.clearTabs();
            tabbar.tab(1)
                    .setTitle(DateFormatter.formatDate(homescreen.getUv().getFirstDay().getTime()))
                    .build();
            tabbar.tab(2)
                    .setTitle(DateFormatter.formatDate(homescreen.getUv().getSecondDay().getTime()))
                    .build();
        }

        // Labels start here only if setupRenderer already created the handler; otherwise
        // setupRenderer starts them once it runs.
        final UvOverlayHandler handler = getOverlayHandler(UVFragment.this);
        if (handler != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.initLabels(homescreen.getUv().getLabels(), UvMode.ALL);
                }
            }).start();
        }

        // Reapplies the stored selection to the rebuilt tabs.
        tabbar.setSelectedTab(selectedTab);
    }

    @Override
    public void onSetupViews() {
        // attach a screen controller and set the title
        pager = MapControllerHelper.createToolbarHolder(this);
        pager.setTitle(R.string.uv_index);

        tabbar = findViewByType(Tabbar.class);
        tabbar.clearTabs();
        tabbar.tab(1)
                .setTitleRes(R.string.today)
                .build();
        tabbar.tab(2)
                .setTitleRes(R.string.tomorrow)
                .build();
        tabbar.setOnTabSelectedListener(this);

        AnalyticsTracker.trackScreen(this, "HealthUV");
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_uv_index_tabs;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState == null) {
            // Only a fresh start selects the first day; selectedTab is not saved, so after a
            // restore it starts again at 1.
            tabbar.setSelectedTab(1);
        }
    }

    @Override
    public void onTabSelected(final int tabId) {
        // Tab 1 maps to the first day and any other id to the second. Without an overlay, the id
        // waits in pendingDay.
        if (overlayHandler != null) {
            overlayHandler.selectDay(tabId == 1);
        } else {
            pendingDay = tabId;
        }

        // The subtitle slides in from the left for the first day and from the right for the
        // second. It is not touched before homescreen data exists.
        if (homescreen != null) {
            if (tabId == 1) {
                pager.setSubtitleAnimated(DateFormatter.formatDateWithWeekday(homescreen.getUv().getFirstDay().getTime()), TabTransition.FROM_LEFT);
            } else {
                pager.setSubtitleAnimated(DateFormatter.formatDateWithWeekday(homescreen.getUv().getSecondDay().getTime()), TabTransition.FROM_RIGHT);
            }
        }

        selectedTab = tabId;
    }

    public static UvOverlayHandler getOverlayHandler(UVFragment fragment) {
        return fragment.overlayHandler;
    }

}
