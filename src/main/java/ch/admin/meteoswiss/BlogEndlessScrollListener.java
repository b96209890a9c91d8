/*
 * Asks the blog fragment to load another page when the list scrolls near its end, and stops asking
 * once the fragment's endReached flag is set.
 */
package ch.admin.meteoswiss;

import unnamed.EndlessScrollListener;

public final class BlogEndlessScrollListener extends EndlessScrollListener {

    public final BlogEndlessListBaseFragment fragment;

    public BlogEndlessScrollListener(BlogEndlessListBaseFragment fragment) {
        this.fragment = fragment;
        currentPage = 0;
        previousTotalItemCount = 0;
        loading = true;
        visibleThreshold = 3;
    }

    @Override
    public final boolean onLoadMore(int page) {
        // Returns false without a request once endReached is true; BlogListLoadCallback sets that
        // flag when a page comes back with no posts.
        boolean ok = false;
        if (!fragment.endReached) {
            BlogEndlessListBaseFragment.loadPage(fragment, page);
            ok = true;
        }
        return ok;
    }
}
