package ch.admin.meteoswiss;

import loader.ContentLoader;
import loader.UrlProvider;

import screen.ScreenController;
import screen.TabTransition;

import util.DateFormatter;
import util.MapViewUtils;
import util.ScreenUtils;
import util.UvDataSource;

import android.os.Bundle;

import ch.admin.meteoswiss.net.model.HealthHomescreen;
import ch.admin.meteoswiss.shared.map.BoundsType;
import ch.admin.meteoswiss.shared.map.MapOverlayFactory;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.shared.map.UvMode;
import ch.admin.meteoswiss.shared.map.UvOverlayHandler;
import ch.admin.meteoswiss.tabbar.Tabbar;

import http.HttpSource;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import mapkind.MapKinds;

import tabs.TabbarView;

public class UVFragment extends LegacyMapControllerFragment<HealthHomescreen> implements Tabbar.OnTabSelectedListener {

    public UvOverlayHandler overlayHandler;
    public Tabbar tabbar;
    public ScreenController pager;
    public HealthHomescreen homescreen;
    public int selectedTab = 1;

    public int pendingDay = -1;

    public static UVFragment newInstance() {
        return new UVFragment();
    }

    @Override
    public MapKinds.Kind getMapType() {
        return MapKinds.Kind.MAP;
    }

    @Override
    public void onMapRendererReady(MapViewRenderer renderer) {
        MapOverlayFactory.removeAllOverlays(renderer);
        renderer.setBounds(BoundsType.SWITZERLAND);
        MapViewUtils.setVisible(getMapView(), false);

        UvOverlayHandler handler = overlayHandler = MapOverlayFactory.addUVOverlay(renderer, new UvDataSource(requireContext()));
        if (pendingDay >= 0) {
            handler.selectDay(pendingDay == 1);
            pendingDay = -1;
        }
        renderer.setBoundsPaddingTop(0);
        renderer.setBoundsPaddingBottom(ScreenUtils.isCompact(getContext()) ? 0 : getResources().getDimensionPixelOffset(R.dimen.tablet_tabbar_height));
    }

    @Override
    public ContentLoader<HealthHomescreen> createLoader() {
        return new ContentLoader<>(new HttpSource(UrlProvider.homescreenUrl(getContext())), HealthHomescreen.class);
    }

    @Override
    public void showContent(HealthHomescreen homescreen) {
        this.homescreen = homescreen;

        Calendar today = new GregorianCalendar();
        today.setTimeZone(TimeZone.getTimeZone("Europe/Zurich"));
        Calendar day1 = new GregorianCalendar();
        day1.setTimeZone(TimeZone.getTimeZone("Europe/Zurich"));
        day1.setTime(homescreen.getUv().getFirstDay());
        boolean isSameDay = day1.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
                day1.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                day1.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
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

        new Thread(new Runnable() {
            @Override
            public void run() {
                getOverlayHandler(UVFragment.this).initLabels(homescreen.getUv().getLabels(), UvMode.ALL);
            }
        }).start();

        tabbar.setSelectedTab(selectedTab);
    }

    @Override
    public void onSetupViews() {
        // attach a screen controller and set the title
        pager = ToolbarHelper.attach(this);
        pager.setTitle(R.string.uv_index);

        tabbar = findViewByType(TabbarView.class);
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
            tabbar.setSelectedTab(1);
        }
    }

    @Override
    public void selectTab(final int tabId) {
        if (overlayHandler != null) {
            overlayHandler.selectDay(tabId == 1);
        } else {
            pendingDay = tabId;
        }

        if (homescreen != null) {
            if (tabId == 1) {
                pager.show(DateFormatter.formatDayLabel(homescreen.getUv().getFirstDay().getTime()), TabTransition.FROM_LEFT);
            } else {
                pager.show(DateFormatter.formatDayLabel(homescreen.getUv().getSecondDay().getTime()), TabTransition.FROM_RIGHT);
            }
        }

        selectedTab = tabId;
    }

    public static UvOverlayHandler getOverlayHandler(UVFragment fragment) {
        return fragment.overlayHandler;
    }

}
