/*
 * Applies a loaded blog page to the fragment. It clears the adapter's loading, error and retry
 * state, then appends the posts or marks the end when the page is empty. It then restores the
 * saved scroll position if the list sits above it.
 */
package ch.admin.meteoswiss;

import ch.admin.meteoswiss.net.model.BlogList;
import ch.admin.meteoswiss.net.model.BlogPost;

import unnamed.BlogListAdapter;
import unnamed.ListProvider;
import unnamed.RequestCallbacks;

public final class BlogListLoadCallback implements RequestCallbacks.ViewBinder {
    public final BlogEndlessListBaseFragment fragment;

    public BlogListLoadCallback(BlogEndlessListBaseFragment fragment, int page) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result, Object data) {
        BlogList blogsResult = (BlogList) result;
        ListProvider dataProvider = (ListProvider) data;
        BlogEndlessListBaseFragment fragment = this.fragment;

        BlogListAdapter adapter = fragment.adapter;
        // Clearing error and retry here removes a retry row left by an earlier failed attempt.
        adapter.loading = false;
        adapter.error = null;
        adapter.retryAction = null;
        adapter.notifyDataSetChanged();

        BlogPost[] posts = fragment.getPosts(blogsResult);
        if (posts.length > 0) {
            for (BlogPost post : posts) {
                fragment.adapter.add(post);
            }
        } else {
            // An empty page sets endReached, which makes BlogEndlessScrollListener stop requesting
            // pages.
            fragment.endReached = true;
        }
        
        // Runs only when the list is above the saved position, e.g. first visible 0 with saved 25.
        // The restore is posted so it runs after the current message, once the appended rows are
        // in the adapter.
        if (fragment.listView.getFirstVisiblePosition() < fragment.listPosition) {
            fragment.listView.post(new ScrollPositionRestorerDelayed(fragment));
        }
    }
}
