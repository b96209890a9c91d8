/*
 * Turns a selected tab position into a precipitation state name and writes it to secondaryState on
 * the fragment's view model.
 */
package unnamed;

import ch.admin.meteoswiss.CurrentWeatherFragment;
import ch.admin.meteoswiss.v3.common.view.slidingtabbar.SlidingTabbar;

public final class PrecipitationTabListener implements SlidingTabbar.OnTabSelectedListener {

    public final int oneHourTab;

    public final int twentyFourHourTab;

    public final int fortyEightHourTab;

    public final int seventyTwoHourTab;

    public final CurrentWeatherFragment fragment;

    public PrecipitationTabListener(int oneHourTab, int twentyFourHourTab, int fortyEightHourTab, int seventyTwoHourTab, CurrentWeatherFragment currentWeatherFragment) {
        this.oneHourTab = oneHourTab;
        this.twentyFourHourTab = twentyFourHourTab;
        this.fortyEightHourTab = fortyEightHourTab;
        this.seventyTwoHourTab = seventyTwoHourTab;
        this.fragment = currentWeatherFragment;
    }

    @Override
    public final void onTabSelected(int position) {
        // Tabs are tested in the order 1H, 24H, 48H, 72H, so if two fields hold the same position
        // the earlier one wins. A position equal to twentyFourHourTab gives
        // "statePrecipitation24H", and a position that matches none gives "statePrecipitation".
        String str = position == this.oneHourTab ? "statePrecipitation1H" : position == this.twentyFourHourTab ? "statePrecipitation24H" : position == this.fortyEightHourTab ? "statePrecipitation48H" : position == this.seventyTwoHourTab ? "statePrecipitation72H" : "statePrecipitation";
        this.fragment.getViewModel().secondaryState.setValue(str);
    }
}
