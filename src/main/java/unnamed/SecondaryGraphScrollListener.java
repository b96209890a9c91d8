package unnamed;

import ch.admin.meteoswiss.view.ObservableHorizontalScrollView;

/**
 * Scrolling the secondary station graph scrolls the main one along, so both show the same time range.
 */
public final class SecondaryGraphScrollListener implements ObservableHorizontalScrollView.OnScrollChangedListener {
    public final WeatherstationFragment fragment;

    public SecondaryGraphScrollListener(WeatherstationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged2(int l, int t, int oldl, int oldt) {
        fragment.mainGraphScrollView.scrollTo(l, 0);
    }
}
