package unnamed;

import ch.admin.meteoswiss.AnimationWindWithFlightLevelsFragment;
import ch.admin.meteoswiss.shared.map.AnimationLayerManagerInterface;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;

/**
 * Tab listener for flight-level wind animation. Each selection swaps the single active type,
 * pushes the selected time and updates the title.
 */
public final class WindLevelTabListener implements SlidingTabbar.OnTabSelectedListener {

    public final AnimationWindWithFlightLevelsFragment fragment;

    public WindLevelTabListener(AnimationWindWithFlightLevelsFragment animationWindWithFlightLevelsFragment) {
        this.fragment = animationWindWithFlightLevelsFragment;
    }

    @Override
    public final void onTabSelected(int i) {
        // Tab positions start at 1
        AnimationWindWithFlightLevelsFragment.FlightLevel level = (AnimationWindWithFlightLevelsFragment.FlightLevel) AnimationWindWithFlightLevelsFragment.FlightLevel.ENTRIES.get(i - 1);

        // This replaces the active set, so only the chosen level's type stays active.
        this.fragment.activeTypes.clear();
        this.fragment.activeTypes.add(level.type);
        this.fragment.refreshActiveLayers();

        AnimationLayerManagerInterface animationLayerManagerInterface = this.fragment.layerManager;
        if (animationLayerManagerInterface != null) {
            animationLayerManagerInterface.setActiveTypes(this.fragment.activeTypes);
        }
        AnimationLayerManagerInterface animationLayerManagerInterface2 = this.fragment.layerManager;
        if (animationLayerManagerInterface2 != null) {
            animationLayerManagerInterface2.setTime(this.fragment.getSelectedTime().getTime());
        }
        int i2 = level.titleRes;
        // The title animates only after an earlier selection has been recorded; the first
        // selection sets it directly.
        if (this.fragment.selectedTab > 0) {
            ((TitleController) this.fragment.getTitleHost()).animateTitle(i2);
        } else {
            ((TitleController) this.fragment.getTitleHost()).setTitle(i2);
        }
        // Stored after the title check, so that check sees the previous tab.
        this.fragment.selectedTab = i;
    }

}
