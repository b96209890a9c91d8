package unnamed;

import ch.admin.meteoswiss.view.ObservableHorizontalScrollView;

/**
 * Scrolling the main station graph scrolls the secondary one along, so both show the same time range.
 */
public final class MainGraphScrollListener implements ObservableHorizontalScrollView.OnScrollChangedListener {
    public final WeatherstationFragment fragment;

    public MainGraphScrollListener(WeatherstationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged2(int l, int t, int oldl, int oldt) {
        fragment.secondaryGraphScrollView.scrollTo(l, 0);
    }
}
