/*
 * Defers loading of one page of a blog list: run() passes the stored fragment and page number to
 * BlogEndlessListBaseFragment.loadPage, so the load can be posted to run later.
 */
package ch.admin.meteoswiss;

public final class BlogPageLoadRunnable implements Runnable {
    public final BlogEndlessListBaseFragment fragment;
    public final int page;

    public BlogPageLoadRunnable(BlogEndlessListBaseFragment blogEndlessListBaseFragment, int page) {
        this.fragment = blogEndlessListBaseFragment;
        this.page = page;
    }

    @Override
    public final void run() {
        BlogEndlessListBaseFragment.loadPage(this.fragment, this.page);
    }
}
