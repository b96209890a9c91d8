/*
 * Shows wind animations on a map, with a vertical tab bar that switches among three wind layers.
 * Tab ids start at 1 and map to windOptions[id - 1], so tab 1 is 2000 m wind and tab 3 is gusts.
 * Selecting a tab replaces the active animation type, syncs the overlay to the scroller time, and
 * updates the subtitle. The selected tab is saved under "savedTab" and restored in onCreate, and
 * setupRenderer pushes it back to the tab bar. The base class receives every type from
 * getAnimationTypes and the wind legend from getLegendDrawables.
 */
package ch.admin.meteoswiss;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import unnamed.LegendPalettes;

import ch.admin.meteoswiss.shared.map.AnimationType;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.tabbar.Tabbar;

import transition.TabTransition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

public class AnimationWindFragment extends LegacyAnimationMapBaseFragment {

    public static class WindOption {
        public AnimationType animationType;

        @DrawableRes
        public int iconRes;

        @StringRes
        public int titleRes;

        public WindOption(AnimationType animationType, @DrawableRes int iconRes, @StringRes int titleRes) {
            this.animationType = animationType;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }
    }

    /**
     * Array order defines the tab ids, the legend order and the list returned by
     * getAnimationTypes.
     */
    public static final WindOption[] windOptions = new WindOption[]{
            new WindOption(AnimationType.WIND_2000M, R.drawable.ic_hoehenwind_2000m, R.string.animationen_cat_wind_2000m),
            new WindOption(AnimationType.WIND, R.drawable.ic_hoehenwind_10m, R.string.animationen_cat_wind_10m),
            new WindOption(AnimationType.WIND_GUST, R.drawable.ic_wind_gust, R.string.animationen_cat_wind_gust)
    };

    /**
     * Holds a 1-based tab id; -1 only until onCreate sets it.
     */
    public int selectedTab = -1;
    public Tabbar tabBar;

    public static AnimationType getAnimationType(WindOption option) {
        return option.animationType;
    }

    private void selectTab(int id) {
        // For example, id 2 picks WIND; an id outside 1 to 3 throws an out-of-bounds exception.
        final WindOption animation = windOptions[id - 1];
        setActiveAnimation(animation);

        if (selectedTab > 0) {
            // With a previous tab, the subtitle slides in the direction from the old id to the new
            // one, such as from 3 to 1.
            getNavigator().setSubtitleAnimated(animation.titleRes, TabTransition.directionBetween(selectedTab, id));
        } else {
            getNavigator().setSubtitleDynamic(animation.titleRes);
        }

        // Stored after the subtitle call, so directionBetween still sees the previous tab.
        selectedTab = id;
    }

    public static AnimationWindFragment newInstance(long time) {
        Bundle bundle = new Bundle();
        bundle.putLong("starttime", time);

        AnimationWindFragment result = new AnimationWindFragment();
        result.setArguments(bundle);

        return result;
    }

    @Override
    public void setupRenderer(MapViewRenderer mapViewRenderer) {
        super.setupRenderer(mapViewRenderer);
        if (tabBar != null) {
            // tabBar is null until onSetupViews has inflated it, so the stored selection is only
            // applied once the bar exists.
            tabBar.setSelectedTab(selectedTab);
        }
    }

    public final void setActiveAnimation(WindOption activeAnimation) {
        // Clearing first leaves exactly one wind type active, and the overlay gets a copy of the
        // list.
        activeTypes.clear();
        activeTypes.add(activeAnimation.animationType);
        overlayHandler.setActiveTypes(new ArrayList<>(activeTypes));
        // Syncs the new layer to the scroller's current time so it shows the same frame.
        overlayHandler.setTime(scroller.getTime());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restore the selected tab after recreation
            selectedTab = savedInstanceState.getInt("savedTab", 3);
        } else {
            // On initial start, force the preselected parameter
            selectedTab = 3;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("savedTab", selectedTab);
    }

    @Override
    public void onSetupViews() {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.section_animationen_param_tabbar_3x, findViewGroupById(R.id.mapTabsContainer));
        tabBar = view.findViewById(R.id.animation_param_tabbar);

        tabBar.setOrientation(1);
        tabBar.clear();
        for (int i = 0; i < windOptions.length; i++) {
            // i + 1 makes the ids start at 1, matching the id - 1 lookup in selectTab.
            tabBar.addTab(i + 1).setIcon(windOptions[i].iconRes).build();
        }
        tabBar.setOnTabSelectedListener(this::selectTab);

        // The tab bar and its listener are in place before the base setup runs.
        super.onSetupViews();
    }

    @Override
    public Drawable[] getLegendDrawables() {
        // Two layers, the color scale and its labels, both built from the wind palette.
        return new Drawable[]{
                LegendPalettes.createWindColorDrawables(),
                LegendPalettes.createWindLabelDrawables(getResources())};
    }

    @Override
    public ArrayList<AnimationType> getAnimationTypes() {
        // Lists all three wind types in array order, not only the active one.
        return Arrays.stream(windOptions)
                .map(AnimationWindFragment::getAnimationType)
                .collect(Collectors.toCollection(ArrayList::new));
    }

}
