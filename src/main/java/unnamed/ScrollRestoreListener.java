/*
 * One-shot layout listener that restores the fragment's saved horizontal scroll offset after
 * layout, unless the fragment asked to skip one restore. In both cases it then refreshes the
 * fragment's item states.
 */
package unnamed;

import android.view.View;

import ch.admin.meteoswiss.currentWeather.CurrentWeatherListFragment;
import ch.admin.meteoswiss.view.ObservableHorizontalScrollView;

public final class ScrollRestoreListener implements View.OnLayoutChangeListener {
    public final CurrentWeatherListFragment fragment;

    public ScrollRestoreListener(CurrentWeatherListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Removed first, so later layout passes do not scroll again.
        fragment.scrollView.removeOnLayoutChangeListener(this);
        int offset = fragment.scrollOffset;
        if (!fragment.ignoreScroll) {
            ObservableHorizontalScrollView scrollView = fragment.scrollView;
            // The listener is cleared before scrollTo and replaced afterwards, so the restoring
            // scroll runs with no scroll listener attached.
            scrollView.scrollListener = null;
            scrollView.scrollTo(offset, 0);
            CurrentWeatherListFragment owner = fragment;
            owner.scrollView.setOnScrollChangedListener(new CurrentWeatherScrollListener(owner));
        } else {
            // Skipping consumes the flag, so only one restore is skipped.
            fragment.ignoreScroll = false;
        }

        // Runs in both branches.
        fragment.refreshItemStates();
    }
}
