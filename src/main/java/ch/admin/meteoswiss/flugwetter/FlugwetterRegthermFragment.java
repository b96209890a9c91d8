package ch.admin.meteoswiss.flugwetter;

import android.os.Bundle;
import android.webkit.WebView;

import S1.FontStyles;

import bundle.BundleBuilder;

import ch.admin.meteoswiss.AnalyticsTracker;
import ch.admin.meteoswiss.MapControllerHelper;
import ch.admin.meteoswiss.R;
import ch.admin.meteoswiss.net.ScheduledLoaderFragment;

import unnamed.UrlRequest;

import l5.RegthermStation;

import p5.LoaderRequest;
import p5.RequestFactory;

import unnamed.ToolbarHolder;

/**
 * Loads the Regtherm HTML for one station and shows it in a WebView.
 */
public class FlugwetterRegthermFragment extends ScheduledLoaderFragment<String> {
    public RegthermStation station;

    /**
     * The station is passed through arguments rather than the constructor, so onCreate can read it
     * back when the fragment is recreated.
     */
    public static FlugwetterRegthermFragment newInstance(RegthermStation station) {
        final FlugwetterRegthermFragment fragment = new FlugwetterRegthermFragment();
        fragment.setArguments(new BundleBuilder()
                .put("station", station)
                .build());
        return fragment;
    }

    @Override
    public LoaderRequest<String> createRequest() {
        return new LoaderRequest<>(new UrlRequest(RequestFactory.regthermUrl(this.station)), String.class);
    }

    @Override
    public void onDataLoaded(String html) {
        // A null result still loads an empty page, which replaces any earlier content.
        if (html == null) {
            html = "<html><body></body></html>";
        } else {
            // \Q and \E quote the brackets, so they match literally instead of forming a regex
            // character class.
            html = html.replaceAll("\\Q[FONT]\\E", FontStyles.fontFamily())
                    .replaceAll("\\Q[FONT-BOLD]\\E", FontStyles.boldFontFamily());
        }

        // With this base URL, relative references in the HTML resolve against the app's assets.
        this.findViewByType(WebView.class)
                .loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before createRequest and onSetupViews, which both dereference station.
        this.station = (RegthermStation) this.getArguments().getSerializable("station");
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_flugwetter_regtherm;
    }

    @Override
    public void onSetupViews() {
        final ToolbarHolder headerBar = MapControllerHelper.createToolbarHolder(this);
        headerBar.setTitle(R.string.flugwetter_overview_title);
        headerBar.setSubtitle(this.getString(R.string.flugwetter_overview_regtherm) + ", " + getString(this.station.titleRes()));

        AnalyticsTracker.trackScreen(this, "Regtherm");
    }
}
