package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ch.admin.meteoswiss.AnimationModelFragment;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.RequestParams;
import ch.admin.meteoswiss.shared.map.AnimationOverlayHandler;
import ch.admin.meteoswiss.shared.map.AnimationType;
import ch.admin.meteoswiss.tabbar.Tabbar;
import ch.admin.meteoswiss.view.SlidingDrawer;
import ch.admin.meteoswiss.view.map.LegacyMapView;
import kotlin.Lazy;
import transition.TabTransition;

import java.util.ArrayList;

/**
 * Tab listener for the model animation screen. Each selection swaps the single active animation
 * type, then updates map style, time, title, toolbar request, legend drawer and navigation
 * tracking.
 */
public final class AnimationTabListener implements Tabbar.OnTabSelectedListener {

    public final AnimationModelFragment fragment;

    public AnimationTabListener(AnimationModelFragment animationModelFragment) {
        this.fragment = animationModelFragment;
    }

    @Override
    public final void onTabSelected(int i) {
        AnimationModelFragment.AnimationTab tab = AnimationModelFragment.AnimationTab.Companion.fromPosition(i);

        // This replaces the active set rather than adding to it, so exactly one type is active
        // after the next line.
        this.fragment.activeTypes.clear();
        this.fragment.activeTypes.add(tab.getType());

        AnimationOverlayHandler animationLayerManagerInterface = this.fragment.overlayHandler;
        // When the overlay is not set up yet, only the fragment's own set changes.
        if (animationLayerManagerInterface != null) {
            animationLayerManagerInterface.setActiveTypes(new ArrayList<>(this.fragment.activeTypes));
        }

        // The forced-light map style is used as soon as one active type requires it
        boolean z = false;
        for (AnimationType animationType : AnimationModelFragment.FORCED_LIGHT_TYPES) {
            if (this.fragment.activeTypes.contains(animationType)) {
                z = true;
            }
        }
        MapSettings mapStyle = z ? MapSettings.ALPS_FORCED_LIGHT : MapSettings.ALPS;
        LegacyMapView meteoMapViewY = this.fragment.mapView;
        if (meteoMapViewY != null) {
            // The legacy map has no style of its own: the style's dark mode follows the theme.
            meteoMapViewY.getMapViewRenderer().setDarkMode(mapStyle.darkMode && ContextUtils.isDarkTheme(meteoMapViewY.getContext()));
        }
        // Runs after the types change, so the newly active layer gets the currently selected time.
        AnimationOverlayHandler animationLayerManagerInterface2 = this.fragment.overlayHandler;
        if (animationLayerManagerInterface2 != null) {
            animationLayerManagerInterface2.setTime(this.fragment.scroller.getTime());
        }
        int i2 = tab.getTitleRes();
        // A non-negative selectedTab means an earlier selection was recorded; otherwise the title is
        // set without animation.
        if (this.fragment.selectedTab >= 0) {
            this.fragment.getNavigator().setSubtitleAnimated(i2, TabTransition.directionBetween(this.fragment.selectedTab, i));
        } else {
            this.fragment.getNavigator().setSubtitleDynamic(i2);
        }
        // Stored only after the title check, so that check sees the previous tab.
        this.fragment.selectedTab = i;
        String str = tab.getInfoDialog();
        AnimationModelFragment animationModelFragment = this.fragment;
        MapControllerHelper.createToolbarHolder(animationModelFragment).setInfoParams(new RequestParams(str, AnimationDefaults.INSTANCE, animationModelFragment));
        SlidingDrawer slidingDrawer = (SlidingDrawer) animationModelFragment.findViewById(R.id.slidingDrawer);
        Drawable[] drawablesA = animationModelFragment.getLegendDrawables();
        // With no legend drawables the drawer is hidden (GONE). Otherwise at least two are
        // required: index 0 backs the legend and index 1 the logo.
        if (drawablesA == null) {
            slidingDrawer.setVisibility(8);
        } else {
            ImageView imageView = (ImageView) slidingDrawer.findViewById(R.id.drawerIcon);
            slidingDrawer.setOnDrawerOpenListener(new DrawerOpenListener(imageView));
            slidingDrawer.setOnDrawerCloseListener(new DrawerIconResetListener(imageView));
            slidingDrawer.findViewById(R.id.legendview).setBackground(drawablesA[0]);
            // SRC_IN mode tints the drawable's opaque pixels with the filter colour. The filter is set on
            // the drawable instance itself.
            drawablesA[1].setColorFilter(new PorterDuffColorFilter(animationModelFragment.requireContext().getColor(2131100611), PorterDuff.Mode.SRC_IN));
            slidingDrawer.findViewById(R.id.logoview).setBackground(drawablesA[1]);
            slidingDrawer.setVisibility(0);
        }
        // The layers' textures follow the new tab; loadTextures reads selectedTab, so it runs
        // after the tab is stored.
        this.fragment.loadTextures();
        Lazy eventLabel = SurveyEvents.lazyEventLabel;
        SurveyEvents.trackNavigation(tab.getNavigationEvent());
    }
}
