package ch.admin.meteoswiss.v3.pollen;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.util.List;

import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.net.ScheduledLoaderFragment;

import unnamed.PollenAhaWebViewClient;
import unnamed.StringFormatter;
import unnamed.StyledDialog;
import unnamed.UrlRequest;
import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;

public class PollenAhaFragment extends ScheduledLoaderFragment<String> {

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
                new StringBuilder("https://cdn.forecast.example/static/v1/pollen/aha_"), ".html");
        UrlRequest request = new UrlRequest(url);
        return new CachedFileLoader<>(request, String.class);
    }

    @Override
    public final void onDataReady(String data) {
        StyledDialog.dismiss(getView());
        // A null result is replaced by an empty HTML document, so the replace calls and
        // loadDataWithBaseURL below always get a non-null page.
        if (data == null) {
            data = "<html><body></body></html>";
        } else {
            // \Q and \E quote the brackets so "[FONT]" matches literally rather than as a regex
            // character class; the replacement path is relative, so it resolves against the base
            // URL passed to loadDataWithBaseURL.
            data = data.replaceAll("\\Q[FONT]\\E", "fonts/NotoSans-Regular.ttf");
            data = data.replaceAll("\\Q[FONT-BOLD]\\E", "fonts/NotoSans-Bold.ttf");
        }

        // Check whether an app handling the pollenundallergie scheme is installed
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("pollenundallergie://"));
        final PackageManager packageManager = getContext().getPackageManager();
        List<ResolveInfo> intentActivities = packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which are the
        // ones an implicit VIEW intent would actually reach.
        final boolean isPollenAhaAppInstalled = intentActivities.size() > 0;

        // Reveal the app links if that app is installed, the web links otherwise
        if (isPollenAhaAppInstalled) {
            // Deleting the marker token from the markup strips the hidden marker from every
            // element carrying it; the other marker stays, so exactly one link set is revealed.
            data = data.replace("aha_link_app_hidden", "");
        } else {
            data = data.replace("aha_link_web_hidden", "");
        }

        WebView web = findViewById(R.id.content_web_view);
        web.loadDataWithBaseURL("file:///android_asset/aha/images/", data, "text/html", "UTF-8", null);
        web.setWebViewClient(new PollenAhaWebViewClient());
    }
}
