/*
 * Shows one text weather report in a WebView. newInstance stores the index of the wanted text in
 * the arguments; createRequest builds a request for the report JSON in the user's language.
 * onDataReady picks that text, swaps font placeholders for asset font paths and loads the HTML
 * with the asset folder as its base.
 */
package ch.admin.meteoswiss;

import android.os.Bundle;
import android.webkit.WebView;

import ch.admin.meteoswiss.net.ScheduledLoaderFragment;
import ch.admin.meteoswiss.net.model.Textprognose;

import unnamed.CachedFileLoader;
import unnamed.CachedFileLoader2;
import unnamed.LanguageCodes;
import unnamed.PreferencesHelper;
import unnamed.TextReportWebViewClient;
import unnamed.UrlRequest;

public class WeatherReportTextFragment extends ScheduledLoaderFragment {

  public static WeatherReportTextFragment newInstance(int textId) {
    WeatherReportTextFragment fragment = new WeatherReportTextFragment();
    Bundle args = new Bundle();
    // Read again in onDataReady to choose which text to display.
    args.putInt("textId", textId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int onGetFragmentLayout() {
    return 2131558503;
  }

  @Override
  public void onSetupViews() {
    // No views to initialize.
  }

  @Override public CachedFileLoader createRequest() {
    // The language preference is turned into the code that becomes part of the file name.
    String code = LanguageCodes.toCode(PreferencesHelper.getLanguage(getContext()));

    String url = "https://app-prod-static.weather-service.example/v1/forecast_" + code + ".json";
    UrlRequest request = new UrlRequest(url);

    return new CachedFileLoader<>(request, Textprognose.class);
  }

  @Override
  public void onDataReady(Object obj) {
    int select = requireArguments().getInt("textId");

    Textprognose data = (Textprognose) obj;

    // A missing entry gives null, which produces an empty page instead of an error.
    String html = (String) data.getText().get(select);

    if (html == null) {
      html = "<html><body></body></html>";
    } else {
      // \Q...\E quotes the placeholder, so the brackets match literally instead of forming a
      // character class.
      html = html.replaceAll("\\Q[FONT]\\E", "fonts/NotoSans-Regular.ttf")
        .replaceAll("\\Q[FONT-BOLD]\\E", "fonts/NotoSans-Bold.ttf");
    }

    WebView webView = findViewByType(WebView.class);

    // With the asset folder as base URL, "fonts/NotoSans-Regular.ttf" resolves to a font file
    // shipped in the app's assets.
    webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    webView.setWebViewClient(new TextReportWebViewClient());
  }
}
