/*
 * Reacts to a flight-level tab change. It picks the tab's entry, makes its animation type the only
 * active one and reloads textures. It pushes the types and the scroller's current time to the
 * overlay handler when one exists, and it updates the toolbar subtitle before recording the new
 * tab.
 */
package unnamed;

import ch.admin.meteoswiss.AnimationWindWithFlightLevelsFragment;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.shared.map.AnimationOverlayHandler;
import ch.admin.meteoswiss.tabbar.Tabbar;
import transition.TabTransition;

import java.util.ArrayList;

public final class WindLevelTabListener implements Tabbar.OnTabSelectedListener {

    public final AnimationWindWithFlightLevelsFragment fragment;

    public WindLevelTabListener(AnimationWindWithFlightLevelsFragment animationWindWithFlightLevelsFragment) {
        this.fragment = animationWindWithFlightLevelsFragment;
    }

    @Override
    public final void onTabSelected(int i) {
        // Tab positions start at 1
        AnimationWindWithFlightLevelsFragment.TabEntry level = AnimationWindWithFlightLevelsFragment.tabs[i - 1];

        this.fragment.activeTypes.clear();
        this.fragment.activeTypes.add(level.animationType);
        this.fragment.loadTextures();

        AnimationOverlayHandler animationLayerManagerInterface = this.fragment.overlayHandler;
        if (animationLayerManagerInterface != null) {
            // The handler gets a new list, so it never shares the fragment's collection.
            animationLayerManagerInterface.setActiveTypes(new ArrayList<>(this.fragment.activeTypes));
        }
        AnimationOverlayHandler animationLayerManagerInterface2 = this.fragment.overlayHandler;
        if (animationLayerManagerInterface2 != null) {
            animationLayerManagerInterface2.setTime(this.fragment.scroller.getTime());
        }
        int i2 = level.titleRes;
        // Since positions start at 1, a value of 0 or below means no tab was recorded, so the
        // first selection sets the subtitle without animation; going from 1 to 3 passes both
        // numbers to directionBetween.
        if (this.fragment.selectedTab > 0) {
            MapControllerHelper.createToolbarHolder(this.fragment).setSubtitleAnimated(i2, TabTransition.directionBetween(this.fragment.selectedTab, i));
        } else {
            MapControllerHelper.createToolbarHolder(this.fragment).setSubtitleDynamic(i2);
        }
        // Stored last, so the direction above is computed from the previous tab.
        this.fragment.selectedTab = i;
    }

}
