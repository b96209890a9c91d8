package unnamed;

import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment;
import ch.admin.meteoswiss.view.ObservableHorizontalScrollView;

/** A row scrolled by hand scrolls the header and the other rows with it. */
public final class ItemScrollListener implements ObservableHorizontalScrollView.OnScrollChangedListener {
    public final CurrentWeatherListFragment fragment;

    public ItemScrollListener(CurrentWeatherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged2(int l, int t, int oldl, int oldt) {
        fragment.syncScroll(l);
    }
}
