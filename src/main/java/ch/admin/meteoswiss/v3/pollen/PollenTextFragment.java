/*
 * Shows a downloaded pollen text forecast in a WebView. It uses the same flow as the AHA page:
 * createRequest builds a cached URL from a fixed prefix and a ".json" suffix, and onDataReady
 * replaces the font placeholders before loading the text as HTML. A null result becomes an empty
 * HTML page.
 */
package ch.admin.meteoswiss.v3.pollen;

import android.webkit.WebView;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.net.ScheduledLoaderFragment;

import unnamed.StringFormatter;
import unnamed.StyledDialog;
import unnamed.PollenTextWebViewClient;
import unnamed.UrlRequest;
import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;

public class PollenTextFragment extends ScheduledLoaderFragment<String> {

    @Override
    public final void onSetupViews() { }

    @Override
    public final int onGetFragmentLayout() {
        return R.layout.fragment_pollen_aha;
    }

    @Override
    public final CachedFileLoader2<String> createRequest() {
        String locale = StringFormatter.defaultLanguage;
        String url = StringFormatter.format(getContext(), R.string.cachedUrl,
                new StringBuilder("https://cdn.forecast.example/v1/pollen_text_forecast_"), ".json");
        UrlRequest request = new UrlRequest(url);
        return new CachedFileLoader<>(request, String.class);
    }

    @Override
    public final void onDataReady(String data) {
        StyledDialog.dismiss(getView());
        if (data == null) {
            data = "<html><body></body></html>";
        } else {
            // \Q and \E make the bracketed placeholders match literally; the relative font paths
            // resolve against the asset root given as the base URL below.
            data = data.replaceAll("\\Q[FONT]\\E", "fonts/NotoSans-Regular.ttf");
            data = data.replaceAll("\\Q[FONT-BOLD]\\E", "fonts/NotoSans-Bold.ttf");
        }

        WebView web = findViewById(R.id.content_web_view);
        web.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);
        web.setWebViewClient(new PollenTextWebViewClient());
    }
}
