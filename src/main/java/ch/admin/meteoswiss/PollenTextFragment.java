/*
 * Downloads an HTML text as a string through a plain String.class ContentLoader. showContent hides
 * the progress view as soon as the result arrives, swaps the [FONT] and [FONT-BOLD] placeholders
 * for font CSS with literal-quoted regexes, and shows the page in a WebView.
 */
package ch.admin.meteoswiss;

import loader.ContentLoader;
import loader.UrlProvider;

import util.FontProvider;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ch.admin.meteoswiss.net.ScheduledLoaderFragment;

import http.HttpSource;

import viewstate.ViewUtils;

public class PollenTextFragment extends ScheduledLoaderFragment<String> {

    public static PollenTextFragment newInstance() {
        return new PollenTextFragment();
    }

    @Override
    public void onSetupViews() {
        // no-op
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_scheduled_loader_plain;
    }

    @Override
    public ContentLoader<String> createLoader() {
        return new ContentLoader<>(new HttpSource(UrlProvider.textUrl(getContext())), String.class);
    }

    @Override
    public void showContent(String html) {
        // hide progress immediately
        ViewUtils.hideProgress(getView());

        // A null result becomes an empty document, so the placeholder replacement never runs on
        // null.
        if (html == null)
            html = "<html><body></body></html>";

        // replace font placeholders with font css
        html = html
                .replaceAll("\\Q[FONT]\\E", FontProvider.regularFontCss())
                .replaceAll("\\Q[FONT-BOLD]\\E", FontProvider.boldFontCss());

        WebView webView = findViewById(R.id.webview);
        // The asset root is the base URL, so relative resources in the page resolve against
        // bundled assets.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page triggers leaves the WebView as an ACTION_VIEW intent,
                // skipped under the monkey test tool. Returning true stops in-place navigation.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (!ActivityManager.isUserAMonkey()) {
                    view.getContext().startActivity(intent);
                }
                return true;
            }
        });
    }
}
