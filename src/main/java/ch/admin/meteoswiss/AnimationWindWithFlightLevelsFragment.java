/*
 * Shows the wind animation on the map with a vertical tab bar of eight levels: six flight levels
 * labelled with text, and two icon tabs for surface wind and gusts. Tab ids are 1-based positions
 * in tabs. Picking one narrows the inherited active animation types to that single type, then
 * re-applies the scroller's current time. The chosen id lives in selectedTab, is saved under
 * "savedTab", defaults to 8 (gusts), and is re-applied once the map renderer is set up. The
 * overview data comes from a cached JSON request.
 */
package ch.admin.meteoswiss;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import ch.admin.meteoswiss.animations.AnimationOverviewModel;
import ch.admin.meteoswiss.shared.map.AnimationType;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.tabbar.Tabbar;

import unnamed.CachedFileLoader;
import unnamed.LegendPalettes;
import unnamed.UrlRequest;
import unnamed.WindLevelTabListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

public class AnimationWindWithFlightLevelsFragment extends LegacyAnimationMapBaseFragment {

    /**
     * One tab: the animation type it shows, its subtitle string, and either an icon or a text
     * label.
     */
    public static class TabEntry {
        public AnimationType animationType;
        public int iconRes;
        public String label;
        public int titleRes;

        /**
         * Leaves label null; onSetupViews shows the icon because iconRes is non-zero.
         */
        public TabEntry(AnimationType animationType, int iconRes, int titleRes) {
            // tab using drawable icon
            this.animationType = animationType;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

        /**
         * Leaves iconRes at 0, which onSetupViews reads as "use the text label".
         */
        public TabEntry(AnimationType animationType, String label, int titleRes) {
            // tab using text label
            this.animationType = animationType;
            this.label = label;
            this.titleRes = titleRes;
        }
    }

    /**
     * Order matters: tab id i+1 maps to tabs[i], so tab 1 is WIND_24000FT and tab 8 is WIND_GUST.
     */
    public static final TabEntry[] tabs = {
            new TabEntry(AnimationType.WIND_24000FT, "240", 2131886186),
            new TabEntry(AnimationType.WIND_18000FT, "180", 2131886184),
            new TabEntry(AnimationType.WIND_13000FT, "130", 2131886183),
            new TabEntry(AnimationType.WIND_10000FT, "100", 2131886181),
            new TabEntry(AnimationType.WIND_5000FT, "050", 2131886188),
            new TabEntry(AnimationType.WIND_3000FT, "030", 2131886187),
            new TabEntry(AnimationType.WIND, 2131231036, 2131886182),
            new TabEntry(AnimationType.WIND_GUST, 2131231104, 2131886189)
    };

    /**
     * 1-based tab id into tabs; 0 until onCreate sets it.
     */
    public int selectedTab;

    public Tabbar tabbar;

    public static AnimationWindWithFlightLevelsFragment newInstance(long time) {
        Bundle args = new Bundle();
        args.putLong("starttime", time);

        AnimationWindWithFlightLevelsFragment f = new AnimationWindWithFlightLevelsFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void setupRenderer(MapViewRenderer mapViewRenderer) {
        super.setupRenderer(mapViewRenderer);

        // Skipped while the tab bar has not been built; otherwise the saved tab is selected again
        // once the renderer exists.
        if (tabbar != null) {
            tabbar.selectTab(selectedTab);
        }
    }

    @Override
    public CachedFileLoader<AnimationOverviewModel> createRequest() {
        CachedFileLoader<AnimationOverviewModel> loader = new CachedFileLoader<>(new UrlRequest(
                "https://app-prod-static.weather-app.example/v1/flugwetter_cosmo_overview.json"),
                AnimationOverviewModel.class);

        loader.useCache = true;
        return loader;
    }

    public final void selectTab(int tab) {
        // tab must be 1..8; 0 or 9 throws ArrayIndexOutOfBoundsException.
        TabEntry tabEntry = tabs[tab - 1];
        applyTab(tabEntry);

        // selectedTab still holds the previous tab here, so the direction runs from old to new,
        // e.g. 8 to 7 passes (8, 7). While it is still 0, the subtitle is set with no transition.
        if (selectedTab > 0) {
            MapControllerHelper.createToolbarHolder(this).setSubtitleAnimated(tabEntry.titleRes, transition.TabTransition.directionBetween(selectedTab, tab));
        } else {
            MapControllerHelper.createToolbarHolder(this).setSubtitleDynamic(tabEntry.titleRes);
        }

        selectedTab = tab;
    }

    public final void applyTab(TabEntry tabEntry) {
        // Only one type is active at a time, and the handler gets a fresh copy of the list rather
        // than activeTypes itself.
        activeTypes.clear();
        activeTypes.add(tabEntry.animationType);
        overlayHandler.setActiveTypes(new ArrayList<>(activeTypes));
        // Re-applies the scroller's time so the new type starts at the frame already shown.
        overlayHandler.setTime(scroller.getTime());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // 8 selects the gust tab when nothing was saved.
            selectedTab = savedInstanceState.getInt("savedTab", 8);
        } else {
            selectedTab = 8;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("savedTab", selectedTab);
    }

    @Override
    public void onSetupViews() {
        // With a parent given, inflate attaches the layout and returns that parent, so
        // tabsContainer is the mapTabsContainer group searched below.
        View tabsContainer = getLayoutInflater().inflate(2131558641, findViewGroupById(R.id.mapTabsContainer));

        // setup the vertical tabbar
        tabbar = tabsContainer.findViewById(R.id.animation_windtab_tabbar);
        tabbar.setOrientation(LinearLayout.VERTICAL);

        tabbar.clearTabs();
        for (int i = 0; i < tabs.length; i++) {
            // Ids are 1-based to match the tabs[tab - 1] lookup in selectTab.
            Tabbar.Tab tab = tabbar.newTab(i + 1);

            TabEntry tabEntry = tabs[i];
            if (tabEntry.iconRes != 0) {
                tab.setIcon(tabEntry.iconRes);
            } else {
                tab.setTitle(tabEntry.label);
            }
            tab.add();
        }

        tabbar.setOnTabSelectedListener(new WindLevelTabListener(this));

        // Base setup runs only after the tab bar exists.
        super.onSetupViews();
    }

    @Override
    public Drawable[] getLegendDrawables() {
        return new Drawable[]{LegendPalettes.createWindColorDrawables(), LegendPalettes.createWindLabelDrawables(getResources())};
    }

    @Override
    public ArrayList<AnimationType> getAnimationTypes() {
        // All eight types in tab order, not only the selected one.
        return Arrays.stream(tabs)
                .map(AnimationWindWithFlightLevelsFragment::getAnimationType)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    public static AnimationType getAnimationType(TabEntry tabEntry) {
        return tabEntry.animationType;
    }
}
