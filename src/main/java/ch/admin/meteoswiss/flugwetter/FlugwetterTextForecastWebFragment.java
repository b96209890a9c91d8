/*
 * Shows a text forecast as HTML in a WebView. The URL comes from the "url" argument. createRequest
 * loads it as a String through CachedFileLoader. onDataReady swaps the font placeholders for asset
 * paths and loads the page with the app's asset folder as base, so those relative font paths
 * resolve to bundled files.
 */
package ch.admin.meteoswiss.flugwetter;

import android.os.Bundle;
import android.webkit.WebView;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.net.ScheduledLoaderFragment;

import unnamed.UrlRequest;
import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;

public class FlugwetterTextForecastWebFragment extends ScheduledLoaderFragment {
    public String url;

    public static FlugwetterTextForecastWebFragment newInstance(String str) {
        FlugwetterTextForecastWebFragment fragment = new FlugwetterTextForecastWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", str);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getArguments is null unless the fragment was created with newInstance.
        this.url = this.getArguments().getString("url");
    }

    @Override
    public final int onGetFragmentLayout() {
        return R.layout.flugwetter_forecast_text;
    }

    @Override
    public final void onSetupViews() {
    }

    @Override
    public final CachedFileLoader2 createRequest() {
        UrlRequest urlRequest = new UrlRequest(url);
        return new CachedFileLoader<>(
            urlRequest,
            String.class
        );
    }

    @Override
    public final void onDataReady(Object obj) {
        String str = (String) obj;
        if (str == null) {
            // A null result still loads an empty page, so the WebView is cleared rather than left
            // unchanged.
            str = "<html><body></body></html>";
        } else {
            // \Q and \E quote the placeholder, so the brackets are literal. For example, "[FONT]"
            // becomes "fonts/NotoSans-Regular.ttf". "[FONT-BOLD]" does not match this pattern,
            // because after "[FONT" the next character is "-" rather than "]", so it is left for
            // the next line.
            str = str.replaceAll("\\Q[FONT]\\E", "fonts/NotoSans-Regular.ttf");
            str = str.replaceAll("\\Q[FONT-BOLD]\\E", "fonts/NotoSans-Bold.ttf");
        }
        // The asset-folder base URL lets the substituted relative font paths resolve to the app's
        // assets. The history URL argument is null.
        this.findViewByType(WebView.class).loadDataWithBaseURL(
            "file:///android_asset/",
            str,
            "text/html",
            "UTF-8",
            null
        );
    }
}
