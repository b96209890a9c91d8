/*
 * Downloads an HTML page, turns it into a string and renders it in a WebView. createLoader builds
 * an HTTP loader whose parse step reads the response through HtmlReader. showContent hides the
 * progress view, substitutes font CSS, and strips one of two marker strings depending on whether
 * an app handles the pollenundallergie scheme. It then loads the page with a WebView client that
 * hands every link to an outside ACTION_VIEW intent.
 */
package ch.admin.meteoswiss;

import loader.ContentLoader;
import loader.UrlProvider;

import util.FontProvider;
import util.HtmlReader;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ch.admin.meteoswiss.net.ScheduledLoaderFragment;

import http.HttpSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import viewstate.ViewUtils;

public class PollenAhaFragment extends ScheduledLoaderFragment<String> {

    public static PollenAhaFragment newInstance() {
        return new PollenAhaFragment();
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
        // The anonymous subclass decides how the response stream becomes page text: the whole
        // stream goes through HtmlReader.read, and an IOException from it propagates out of parse.
        return new ContentLoader<String>(new HttpSource(UrlProvider.ahaUrl(getContext())), String.class) {
            @Override
            public String parse(InputStream inputStream) throws IOException {
                return HtmlReader.read(inputStream);
            }
        };
    }

    @Override
    public void showContent(String html) {
        // hide progress immediately
        ViewUtils.hideProgress(getView());

        // A null result becomes an empty document, so the replacements below never run on null.
        // The placeholders are wrapped in \Q...\E because replaceAll takes a regex, and the square
        // brackets would otherwise form a character class.
        if (html == null)
            html = "<html><body></body></html>";

        // replace font placeholders with font css
        html = html
                .replaceAll("\\Q[FONT]\\E", FontProvider.regularFontCss())
                .replaceAll("\\Q[FONT-BOLD]\\E", FontProvider.boldFontCss());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("pollenundallergie://"));
        // MATCH_DEFAULT_ONLY counts only activities that accept implicit VIEW intents. One match
        // drops the app-hidden marker and no match drops the web-hidden marker, so exactly one of
        // the two markers stays in the page.
        List<ResolveInfo> resolveInfos = getContext().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        boolean hasInstalledApp = resolveInfos.size() > 0;
        if (hasInstalledApp) {
            html = html.replace("aha_link_app_hidden", "");
        } else {
            html = html.replace("aha_link_web_hidden", "");
        }

        WebView webView = findViewById(R.id.webview);
        // With the asset images folder as base URL, relative image paths in the page load from
        // bundled assets.
        webView.loadDataWithBaseURL("file:///android_asset/aha/images/", html, "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating itself. Each tapped link opens
                // in another app, except when ActivityManager reports the monkey test tool, where
                // the tap is swallowed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (!ActivityManager.isUserAMonkey()) {
                    view.getContext().startActivity(intent);
                }
                return true;
            }
        });
    }
}
