package unnamed;

import java.util.ArrayList;

import ch.admin.meteoswiss.AnimationSatelliteFragment;
import ch.admin.meteoswiss.RequestParams;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import transition.TabTransition;

/**
 * A satellite tab (1-based id into AnimationSatelliteFragment's entries): its type becomes the one
 * active layer at the scroller's time, its title the subtitle, its animation name the info
 * request, and the screen is tracked.
 */
public final class SatelliteTabListener implements SlidingTabbar.OnTabSelectedListener {
    public final AnimationSatelliteFragment fragment;

    public SatelliteTabListener(AnimationSatelliteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(int tabId) {
        AnimationSatelliteFragment.SatelliteEntry entry = AnimationSatelliteFragment.Companion.getEntries()[tabId - 1];
        fragment.activeTypes.clear();
        fragment.activeTypes.add(entry.getType());
        // Before the overlay exists, setupOverlay selects the tab again.
        if (fragment.overlayHandler != null) {
            fragment.overlayHandler.setActiveTypes(new ArrayList<>(fragment.activeTypes));
            fragment.overlayHandler.setTime(fragment.scroller.getTime());
        }
        ToolbarHolder navigator = fragment.getNavigator();
        if (fragment.getSelectedTab() > 0) {
            navigator.setSubtitleAnimated(entry.getTitleRes(), TabTransition.directionBetween(fragment.getSelectedTab(), tabId));
        } else {
            navigator.setSubtitleDynamic(entry.getTitleRes());
        }
        fragment.setSelectedTab(tabId);
        navigator.setInfoParams(new RequestParams(entry.getAnimationName(), AnimationDefaults.INSTANCE, fragment));
        SurveyEvents.trackNavigation(entry.getSource());
    }
}
