/*
 * Defers a full reload of a blog list fragment so that it can be posted to run later.
 */
package ch.admin.meteoswiss;

public final class BlogRefreshRunnable implements Runnable {
    public final BlogEndlessListBaseFragment fragment;

    public BlogRefreshRunnable(BlogEndlessListBaseFragment blogEndlessListBaseFragment) {
        this.fragment = blogEndlessListBaseFragment;
    }

    @Override
    public final void run() {
        BlogEndlessListBaseFragment fragment = this.fragment;
        // The scroll listener is reset before refresh() is called, so anything the refresh
        // triggers finds the listener already reset.
        fragment.scrollListener.resetState();
        fragment.refresh();
    }
}
