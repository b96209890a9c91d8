package unnamed;

import ch.admin.meteoswiss.BlogDetailFragment;

/**
 * Retry of BlogDetailFragment's error overlay: loads the post again.
 */
public final class BlogRetryListener implements Runnable {
    public final BlogDetailFragment fragment;

    public BlogRetryListener(BlogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadContent();
    }
}
