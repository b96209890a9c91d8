/*
 * Applies loaded health home-screen data to the pollen animation fragment. It stores the data,
 * refills the tab bar if one exists, reapplies the selected tab, and dismisses the dialog on the
 * fragment's view once the overview is loaded.
 */
package unnamed;

import ch.admin.meteoswiss.net.model.HealthHomescreen;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;
import ch.admin.meteoswiss.v3.pollen.PollenAnimationFragment;

public final class PollenAnimationResultCallback implements RequestCallbacks.ViewBinder<HealthHomescreen, Object> {
  public final PollenAnimationFragment fragment;
  
  public PollenAnimationResultCallback(PollenAnimationFragment paramPollenAnimationFragment)
  {
    this.fragment = paramPollenAnimationFragment;
  }
  
  @Override
  public final void onResult(HealthHomescreen paramObject1, Object paramObject2)
  {
    HealthHomescreen paramObject12 = (HealthHomescreen)paramObject1;
    // The cast throws ClassCastException if the second argument is non-null and of another type.
    CachedFileLoader localLoadResult = (CachedFileLoader)paramObject2;
	PollenAnimationFragment paramPollenAnimationFragment = fragment;
	paramPollenAnimationFragment.setHealthHomescreen(paramObject12);
	SlidingTabbar sliddingTabber = paramPollenAnimationFragment.getTabbar();
	if (sliddingTabber != null) {
	  paramPollenAnimationFragment.populateTabbar(sliddingTabber);
	}
	// Runs whether or not a tab bar was present.
	paramPollenAnimationFragment.applySelectedTab();
	if (paramPollenAnimationFragment.getOverviewLoaded()) {
	  StyledDialog.dismiss(paramPollenAnimationFragment.getView());
	}
	return;
  }
}
