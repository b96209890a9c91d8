/*
 * Handles a failed blog page request by putting the list adapter into an error state, with a retry
 * that reloads the same page; a cancelled request changes nothing.
 */
package ch.admin.meteoswiss;

import unnamed.BlogListAdapter;
import unnamed.CancelException;
import unnamed.RequestCallbacks;

public final class BlogErrorHandler implements RequestCallbacks.ErrorListener {

    public final BlogEndlessListBaseFragment fragment;
    public final int page;

    public BlogErrorHandler(BlogEndlessListBaseFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onError(Exception error) {
        // Cancellation is not treated as a failure, so no error row or retry action is attached
        // for it.
        if (error instanceof CancelException) {
            return;
        }
        error.printStackTrace();

        BlogEndlessListBaseFragment fragment = this.fragment;
        BlogListAdapter adapter = fragment.adapter;
        // The retry reloads the page number captured at construction, not the next page.
        BlogPageLoadRunnable onRetry = new BlogPageLoadRunnable(fragment, page);
        adapter.error = error;
        adapter.retryAction = onRetry;
        adapter.loading = false;
        adapter.notifyDataSetChanged();
    }
}
