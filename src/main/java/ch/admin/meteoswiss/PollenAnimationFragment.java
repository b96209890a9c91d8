/*
 * Drives a pollen animation map with six tabs, one for all pollen and five for single species, on
 * top of LegacyAnimationMapBaseFragment. Two loads run side by side: the cacheable animation
 * overview from createLoader, handed to showContent, and a homescreen summary started in onShow,
 * cancelled in onHide and handed to onHomescreenLoaded. The homescreen colours each tab from its
 * per-species maximum, and updateOverlays uses it to decide whether the selected species has data.
 * Without data the overlay is disabled and an error shown. The progress view is hidden by
 * whichever load finishes second, or by a homescreen error.
 */
package ch.admin.meteoswiss;

import loader.ContentLoader;
import loader.LoaderScheduler;
import loader.UrlProvider;

import util.DrawableFactory;

import result.LoadResult;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import ch.admin.meteoswiss.animations.AnimationOverviewModel;
import ch.admin.meteoswiss.animations.BitmapTextureHolder;
import ch.admin.meteoswiss.net.model.HealthHomescreen;
import ch.admin.meteoswiss.shared.general.PollenColorHelper;
import ch.admin.meteoswiss.shared.map.AnimationType;
import ch.admin.meteoswiss.shared.map.MapViewRenderer;
import ch.admin.meteoswiss.tabbar.ColoredSlidingTabbar;
import ch.admin.meteoswiss.tabbar.Tabbar;

import screen.TabTransition;

import http.HttpSource;

import java.util.ArrayList;

import viewstate.EmptyState;
import viewstate.ErrorState;
import viewstate.ViewUtils;

public class PollenAnimationFragment extends LegacyAnimationMapBaseFragment implements Tabbar.OnTabSelectedListener {

    /**
     * Stays null until the first homescreen load succeeds; every colour and availability check
     * treats null as not loaded yet.
     */
    public HealthHomescreen homescreen;
    /**
     * Tab id: 1 for all pollen, 2 to 6 for hazel, alder, birch, grass and ambrosia. It is saved
     * under savedTab and restored in onCreate.
     */
    public int selectedTab;
    public ColoredSlidingTabbar tabbar;
    /**
     * Set once the animation overview has been shown; onHomescreenLoaded reads it to know whether
     * the other load is already done.
     */
    public boolean dataLoaded = false;

    /**
     * Rebuilt on every onShow, so onHide always cancels the loader of the current showing.
     */
    public ContentLoader<HealthHomescreen> homescreenLoader;

    /**
     * The start time goes into the arguments under starttime. PollenHostFragment passes the time
     * of the previously shown animation child, or the clock time.
     */
    public static PollenAnimationFragment newInstance(long startTime) {
        Bundle args = new Bundle();
        args.putLong("starttime", startTime);
        PollenAnimationFragment fragment = new PollenAnimationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state without savedTab falls back to tab 1, the same as a fresh start.
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt("savedTab", 1);
        } else {
            selectedTab = 1;
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.Bo_Home_Health_Task_Pollen;
    }

    @Override
    public void applyColorMap() {
        // color scale for the pollen overlay
        try {
            // The overlay's colour scale is read from a bundled PNG; if that throws, the stack
            // trace is printed and setColorMap is skipped.
            animationRenderer.pollenOverlayHandler().setColorMap(BitmapTextureHolder.loadFromAssets(requireContext(), "shader_scales/pollen_scale.png"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMapRendererReady(MapViewRenderer renderer) {
        super.onMapRendererReady(renderer);
        // The renderer starts on the combined POLLEN_ALL layer before the tabbar is set back to
        // the stored selectedTab.
        getSelectedTypes().clear();
        getSelectedTypes().add(AnimationType.POLLEN_ALL);
        animationRenderer.setActiveTypes(getActiveTypes());
        // reselect the current tab
        tabbar.setSelectedTab(selectedTab);
    }

    @Override
    public void onShow() {
        super.onShow();

        // On a failed load, progress is hidden here, since no homescreen will reach
        // onHomescreenLoaded to do it.
        homescreenLoader = new ContentLoader<>(new HttpSource(UrlProvider.homescreenUrl(requireContext())), HealthHomescreen.class);
        LoaderScheduler.load(homescreenLoader, this::onHomescreenLoaded, e -> {
            onLoadError(e);
            ViewUtils.hideProgress(getView());
        });
    }

    @Override
    public void onHide() {
        super.onHide();
        LoaderScheduler.cancel(homescreenLoader);
    }

    public static void onLoadError(Exception e) {
        // the error state is shown by the caller
    }

    @Override
    public ContentLoader<AnimationOverviewModel> createLoader() {
        ContentLoader<AnimationOverviewModel> loader = new ContentLoader<>(new HttpSource("https://app-prod-static.meteoswiss-app.ch/v1/pollen_animation_overview.json"), AnimationOverviewModel.class);
        // Marked cacheable, unlike the homescreen loader built in onShow.
        loader.setCacheable(true);
        return loader;
    }

    @Override
    public void showContent(AnimationOverviewModel overview) {
        super.showContent(overview);

        // Progress is hidden only if the homescreen already arrived; otherwise onHomescreenLoaded
        // hides it, so the spinner stays until both loads are done.
        dataLoaded = true;
        if (homescreen != null) {
            ViewUtils.hideProgress(getView());
        }
    }

    @Override
    public void onSetupViews() {
        super.onSetupViews();

        // add legend view
        getLayoutInflater().inflate(R.layout.pollen_legend_view, (ViewGroup) findViewById(R.id.topbar), true);

        // updateTabColors runs right away with homescreen still null, building the six tabs with
        // icons and titles but no colours.
        tabbar = findViewByType(ColoredSlidingTabbar.class);
        updateTabColors();

        tabbar.setOnTabSelectedListener(this);
        getScreenController().setSubtitle(getString(R.string.pollen) + ", ");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with onCreate, which reads savedTab back with 1 as default.
        outState.putInt("savedTab", selectedTab);
    }

    @Override
    public Drawable[] getLegendDrawables() {
        return new Drawable[]{
                DrawableFactory.createLegend(requireContext()),
                DrawableFactory.createLegendFromResources(getResources())};
    }

    @Override
    public ArrayList<AnimationType> getAnimationTypes() {
        // The list order differs from the tab order: ambrosia is fourth here but last among the
        // tabs. Tab ids map to types only through the switch in updateOverlays.
        ArrayList<AnimationType> animationTypes = new ArrayList<>();
        animationTypes.add(AnimationType.POLLEN_ALL);
        animationTypes.add(AnimationType.POLLEN_HASEL);
        animationTypes.add(AnimationType.POLLEN_ALNU);
        animationTypes.add(AnimationType.POLLEN_AMBR);
        animationTypes.add(AnimationType.POLLEN_BETU);
        animationTypes.add(AnimationType.POLLEN_POAC);

        return animationTypes;
    }

    /**
     * Stores the summary, recolours the tabs and re-evaluates the overlay for the selected tab.
     * Progress is hidden only if the animation overview is already shown.
     */
    public final void onHomescreenLoaded(HealthHomescreen homescreen, LoadResult loadResult) {
        this.homescreen = homescreen;
        updateTabColors();
        updateOverlays();
        if (dataLoaded) {
            ViewUtils.hideProgress(getView());
        }
    }

    private void updateTabColors() {
        // The local reads the tabbar's current selection because clearTabs wipes the tabs. It is
        // set back at the end, so rebuilding does not change the visible tab.
        final int selectedTab = tabbar.getSelectedTab();
        tabbar.clearTabs();

        // all
        final ColoredSlidingTabbar.Tab tab1 = tabbar.tab(1);
        if (homescreen != null) {
            // A legend colour of "#FFFFFF" parses to Color.WHITE, and "#80FF0000" has alpha 128.
            // Both are replaced by arrowColor, so a tab never shows white or translucent.
            int color1 = Color.parseColor(PollenColorHelper.colorFromMaxValue(homescreen.getPollenAllLegend(), homescreen.getPollenAllMax()));
            if (color1 == Color.WHITE || Color.alpha(color1) != 255) { // white or not fully opaque: use default color
                color1 = ContextCompat.getColor(requireContext(), R.color.arrowColor);
            }
            tab1.setColor(color1);
        }
        // Icon and title are set whether or not a colour was applied, so tabs exist even before
        // the homescreen loads.
        tab1.setIcon(R.drawable.pollen_icon_pollen_all).setTitleRes(R.string.pollen_all).build();

        final int[] tabIcons = new int[] { R.drawable.pollen_icon_hazel, R.drawable.pollen_icon_alder, R.drawable.pollen_icon_birch, R.drawable.pollen_icon_grass, R.drawable.pollen_icon_ambrosia };
        final int[] tabTitles = new int[] { R.string.pollenart_hasel, R.string.pollenart_alnu, R.string.pollenart_betu, R.string.pollenart_poac, R.string.pollenart_ambr };

        // specific pollen types
        for (int i = 0; i < tabIcons.length; i++) {
            // Species tabs take ids 2 to 6 in tabIcons order. That order must match tabTitles, the
            // switch below, selectTab and updateOverlays.
            final ColoredSlidingTabbar.Tab tab = tabbar.tab(i + 2);
            if (homescreen != null) {
                int color;
                // NOTE the order here has to match the order from tabIcons
                switch (i) {
                    case 0:
                        color = Color.parseColor(PollenColorHelper.colorFromMaxValue(homescreen.getHazelLegend(), homescreen.getHazelMax()));
                        break;
                    case 1:
                        color = Color.parseColor(PollenColorHelper.colorFromMaxValue(homescreen.getAlderLegend(), homescreen.getAlderMax()));
                        break;
                    case 2:
                        color = Color.parseColor(PollenColorHelper.colorFromMaxValue(homescreen.getBirchLegend(), homescreen.getBirchMax()));
                        break;
                    case 3:
                        color = Color.parseColor(PollenColorHelper.colorFromMaxValue(homescreen.getGrassLegend(), homescreen.getGrassMax()));
                        break;
                    case 4:
                        color = Color.parseColor(PollenColorHelper.colorFromMaxValue(homescreen.getAmbrosiaLegend(), homescreen.getAmbrosiaMax()));
                        break;
                    default:
                        // Unreachable for indices 0 to 4; a colour of 0 has alpha 0 and would fall
                        // back to arrowColor anyway.
                        color = 0;
                }
                if (color == Color.WHITE || Color.alpha(color) != 255) { // white or not fully opaque: use default color
                    color = ContextCompat.getColor(requireContext(), R.color.arrowColor);
                }
                tab.setColor(color);
            }
            tab.setIcon(tabIcons[i]).setTitleRes(tabTitles[i]).build();
        }

        tabbar.setSelectedTab(selectedTab);
    }

    @Override
    public void selectTab(int tabId) {
        int titleRes;
        switch (tabId) {
            case 1:
                titleRes = R.string.pollen_all;
                break;
            case 2:
                titleRes = R.string.pollenart_hasel;
                break;
            case 3:
                titleRes = R.string.pollenart_alnu;
                break;
            case 4:
                titleRes = R.string.pollenart_betu;
                break;
            case 5:
                titleRes = R.string.pollenart_poac;
                break;
            case 6:
                titleRes = R.string.pollenart_ambr;
                break;

            default:
                throw new IllegalArgumentException();
        }

        getScreenController().showTitle(titleRes, TabTransition.between(selectedTab, tabId));

        selectedTab = tabId;

        // show pollen
        updateOverlays();
    }

    /**
     * Rebuilds the selected types for the current tab. If the homescreen is loaded but has no
     * maximum for that species, it shows the species error, clears the types and stops the
     * animation. While homescreen is still null the tab counts as available, so no error appears
     * before data arrives.
     */
    public final void updateOverlays() {
        boolean active = false;
        int errorState = 0;

        getSelectedTypes().clear();
        switch (selectedTab) {
            case 1:
                active = homescreen != null && homescreen.getPollenAllMax() != null;
                getSelectedTypes().add(AnimationType.POLLEN_ALL);
                errorState = R.string.pollen_current_missing_error;
                break;
            case 2:
                active = homescreen != null && homescreen.getHazelMax() != null;
                getSelectedTypes().add(AnimationType.POLLEN_HASEL);
                errorState = R.string.pollen_current_missing_error_haselpollen;
                break;
            case 3:
                active = homescreen != null && homescreen.getAlderMax() != null;
                getSelectedTypes().add(AnimationType.POLLEN_ALNU);
                errorState = R.string.pollen_current_missing_error_erlenpollen;
                break;
            case 4:
                active = homescreen != null && homescreen.getBirchMax() != null;
                getSelectedTypes().add(AnimationType.POLLEN_BETU);
                errorState = R.string.pollen_current_missing_error_birkenpollen;
                break;
            case 5:
                active = homescreen != null && homescreen.getGrassMax() != null;
                getSelectedTypes().add(AnimationType.POLLEN_POAC);
                errorState = R.string.pollen_current_missing_error_graeserpollen;
                break;
            case 6:
                active = homescreen != null && homescreen.getAmbrosiaMax() != null;
                getSelectedTypes().add(AnimationType.POLLEN_AMBR);
                errorState = R.string.pollen_current_missing_error_ambrosiapollen;
                break;
            default:
                throw new IllegalArgumentException();
        }

        // Earlier empty and error views are removed first, so moving from a tab without data to
        // one with data leaves no stale message.
        getScreenController().clear();

        EmptyState.hide(getView());
        ErrorState.hide(getView());

        if (!active && homescreen != null) {
            ViewUtils.hideProgress(getView());
            ErrorState.show(getView(), errorState);

            getSelectedTypes().clear();
            setAnimationEnabled(false);
        } else {
            setAnimationEnabled(true);
        }

        // Runs in both branches; after the error path the cleared selection is what gets passed to
        // the renderer.
        animationRenderer.setActiveTypes(getActiveTypes());
    }
}
