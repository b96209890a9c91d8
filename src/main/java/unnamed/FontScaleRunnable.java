package unnamed;

import android.webkit.WebView;

import ch.admin.meteoswiss.BlogDetailFragment;

/**
 * Posted by BlogWebViewClient once a blog post has loaded: scrolls the WebView back to the saved
 * position, a fraction of the content height (the inverse of BlogDetailFragment.onSaveInstanceState).
 */
public final class FontScaleRunnable implements Runnable {
    public final BlogDetailFragment fragment;
    public final float scrollPosition;

    public FontScaleRunnable(BlogDetailFragment fragment, float scrollPosition) {
        this.fragment = fragment;
        this.scrollPosition = scrollPosition;
    }

    @Override
    public void run() {
        WebView webView = fragment.getWebView();
        if (webView != null) {
            webView.scrollTo(0, Math.round(scrollPosition * webView.getContentHeight()));
        }
    }
}
