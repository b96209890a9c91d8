package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ch.admin.meteoswiss.AnimationModelFragment;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.RequestParams;
import ch.admin.meteoswiss.shared.map.AnimationLayerManagerInterface;
import ch.admin.meteoswiss.shared.map.AnimationType;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import ch.admin.meteoswiss.v3.map.MeteoMapView;
import ch.admin.meteoswiss.view.SlidingDrawer;
import kotlin.Lazy;

/**
 * Tab listener for the model animation screen. Each selection swaps the single active animation
 * type, then updates map style, time, title, toolbar request, legend drawer and navigation
 * tracking.
 */
public final class AnimationTabListener implements SlidingTabbar.OnTabSelectedListener {

    public final AnimationModelFragment fragment;

    public AnimationTabListener(AnimationModelFragment animationModelFragment) {
        this.fragment = animationModelFragment;
    }

    @Override
    public final void onTabSelected(int i) {
        AnimationModelFragment.ModelTab tab = AnimationModelFragment.ModelTab.Companion.fromPosition(i);

        // This replaces the active set rather than adding to it, so exactly one type is active
        // after the next line.
        this.fragment.activeTypes.clear();
        this.fragment.activeTypes.add(tab.type);
        this.fragment.refreshActiveLayers();

        AnimationLayerManagerInterface animationLayerManagerInterface = this.fragment.layerManager;
        // When layerManager is null, only the fragment's own set changes.
        if (animationLayerManagerInterface != null) {
            animationLayerManagerInterface.setActiveTypes(this.fragment.activeTypes);
        }

        // The forced-light map style is used as soon as one active type requires it
        boolean z = false;
        for (AnimationType animationType : AnimationModelFragment.FORCED_LIGHT_TYPES) {
            if (this.fragment.activeTypes.contains(animationType)) {
                z = true;
            }
        }
        MapStyle mapStyle = z ? MapStyle.ALPS_FORCED_LIGHT : MapStyle.ALPS;
        MeteoMapView meteoMapViewY = this.fragment.mapView;
        if (meteoMapViewY != null) {
            meteoMapViewY.applyMapSettings(mapStyle, ScreenRoute.MAP_VIEW);
        }
        // Runs after the types change, so the newly active layer gets the currently selected time.
        AnimationLayerManagerInterface animationLayerManagerInterface2 = this.fragment.layerManager;
        if (animationLayerManagerInterface2 != null) {
            animationLayerManagerInterface2.setTime(this.fragment.getSelectedTime().getTime());
        }
        int i2 = tab.titleRes;
        // A positive selectedTab means an earlier selection was recorded; otherwise the title is
        // set without animation.
        if (this.fragment.selectedTab > 0) {
            ((TitleController) this.fragment.getTitleHost()).animateTitle(i2);
        } else {
            ((TitleController) this.fragment.getTitleHost()).setTitle(i2);
        }
        // Stored only after the title check, so that check sees the previous tab.
        this.fragment.selectedTab = i;
        String str = tab.trackingKey;
        AnimationModelFragment animationModelFragment = this.fragment;
        MapControllerHelper.createToolbarHolder(animationModelFragment).setInfoParams(new RequestParams(str, AnimationDefaults.INSTANCE, animationModelFragment));
        SlidingDrawer slidingDrawer = (SlidingDrawer) animationModelFragment.findViewById(R.id.handle_cfy);
        Drawable[] drawablesA = animationModelFragment.getLegendDrawables();
        // With no legend drawables the drawer is hidden (GONE). Otherwise at least two are
        // required: index 0 backs handle1 and index 1 backs handle3.
        if (drawablesA == null) {
            slidingDrawer.setVisibility(8);
        } else {
            ImageView imageView = (ImageView) slidingDrawer.findViewById(R.id.handle2);
            slidingDrawer.setOnDrawerOpenListener(new HandleOpenListener(imageView));
            slidingDrawer.setOnDrawerCloseListener(new HandleCloseListener(imageView));
            slidingDrawer.findViewById(R.id.handle1).setBackground(drawablesA[0]);
            // SRC mode replaces the drawable's pixels with the filter colour. The filter is set on
            // the drawable instance itself.
            drawablesA[1].setColorFilter(new PorterDuffColorFilter(animationModelFragment.requireContext().getColor(2131100611), PorterDuff.Mode.SRC));
            slidingDrawer.findViewById(R.id.handle3).setBackground(drawablesA[1]);
            slidingDrawer.setVisibility(0);
        }
        Lazy eventLabel = SurveyEvents.lazyEventLabel;
        SurveyEvents.trackNavigation(tab.navigationEvent);
    }
}
