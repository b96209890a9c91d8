package unnamed;

import android.widget.AbsListView;

/**
 * Asks for the next page when the list is scrolled to within visibleThreshold rows of its end.
 * loading stays true from a request until the list has grown; onLoadMore returns whether it
 * started a request.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
    public int currentPage;
    public int previousTotalItemCount;
    public boolean loading;
    public int visibleThreshold;

    public abstract boolean onLoadMore(int page);

    /** Starts over from the first page, as after a reload of the list. */
    public final void resetState() {
        currentPage = 0;
        previousTotalItemCount = 0;
        loading = true;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount < previousTotalItemCount) {
            resetState();
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }
        if (!loading && firstVisibleItem + visibleItemCount + visibleThreshold >= totalItemCount) {
            loading = onLoadMore(currentPage + 1);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
