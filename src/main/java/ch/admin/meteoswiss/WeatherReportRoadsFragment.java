/*
 * Loads the road-report HTML from the roads URL through the scheduled loader and shows it in a
 * WebView. createRequest builds the string request, and onDataReady hides the progress view, fills
 * the font placeholders and renders the page. Tapped links are handed to an external viewer
 * instead of opening in the WebView.
 */
package ch.admin.meteoswiss;

import unnamed.ResourceLoader;
import F1.WeatherUrls;

import S1.FontStyles;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ch.admin.meteoswiss.net.ScheduledLoaderFragment;

import unnamed.UrlRequest;

import errorviews.ProgressViews;

public class WeatherReportRoadsFragment extends ScheduledLoaderFragment<String> {

    public static WeatherReportRoadsFragment newInstance() {
        return new WeatherReportRoadsFragment();
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fr_weather_report_roads;
    }

    @Override
    public void onSetupViews() {
    }

    @Override
    public ResourceLoader<String> createRequest() {
        ResourceLoader<String> loader = new ResourceLoader<>(
                new UrlRequest(WeatherUrls.roadsUrl(getContext())),
                String.class
        );
        return loader;
    }

    @Override
    public void onDataReady(String data) {
        ProgressViews.hide(getView());

        // Fix font references
        if (data == null) {
            // A null result is replaced by an empty page, so the replacements below never run on
            // null.
            data = "<html><body></body></html>";
        }
        String fontFamily = FontStyles.fontFamily();
        String boldFontFamily = FontStyles.boldFontFamily();
        // \Q...\E quotes the brackets so they match literally rather than as a regex character
        // class; each [FONT] becomes the font family name.
        data = data.replaceAll("\\Q[FONT]\\E", fontFamily);
        data = data.replaceAll("\\Q[FONT-BOLD]\\E", boldFontFamily);

        WebView webView = (WebView) findViewById(R.id.webView);
        // Relative references in the page resolve against the app's assets folder.
        webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Under a monkey test no activity is started, but returning true still keeps the
                // WebView from navigating itself.
                if (!ActivityManager.isUserAMonkey()) {
                    view.getContext().startActivity(intent);
                }
                return true;
            }
        });
    }
}
