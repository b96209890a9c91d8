/*
 * Forwards horizontal scroll changes of an observable scroll view to the weather list fragment,
 * passing along only the new horizontal offset.
 */
package unnamed;

import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment;
import ch.admin.meteoswiss.view.ObservableHorizontalScrollView;

public final class CurrentWeatherScrollListener implements ObservableHorizontalScrollView.OnScrollChangedListener {
    public final CurrentWeatherListFragment fragment;

    public CurrentWeatherScrollListener(CurrentWeatherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged2(int l, int t, int oldl, int oldt) {
        // ignoreScroll is already true while the fragment syncs to l, and this listener never
        // resets it.
        fragment.ignoreScroll = true;

        fragment.syncScroll(l);
    }
}
