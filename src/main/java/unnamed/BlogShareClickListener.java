package unnamed;

import ch.admin.meteoswiss.BlogDetailFragment;

/**
 * Share action of BlogDetailFragment's toolbar: shares the post's URL through the chooser.
 * kind 0 is the toolbar action, the only one.
 */
public final class BlogShareClickListener implements Runnable {
    public final int kind;
    public final BlogDetailFragment fragment;
    public final String url;

    public BlogShareClickListener(int kind, BlogDetailFragment fragment, String url) {
        this.kind = kind;
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        fragment.shareText(url, null);
    }
}
