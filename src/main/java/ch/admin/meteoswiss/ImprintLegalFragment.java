/*
 * Builds the imprint page from three bundled HTML assets (header, language-specific body chosen by
 * the lang_param string, footer) and shows it in a WebView. Placeholders in square brackets are
 * then replaced with localized texts, version and database info, font names and a shortened push
 * token. Links are intercepted: a redeem link opens the redeem-code dialog, all others go to an
 * external viewer.
 */
package ch.admin.meteoswiss;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import S1.FontStyles;

import ch.admin.meteoswiss.app.Fragment;
import ch.admin.meteoswiss.flugwetter.FlugwetterRedeemCodeFragment;
import ch.admin.meteoswiss.push.PushRegistrationController;

import unnamed.MetadataDatabaseProvider;

import unnamed.ToolbarHolder;

import java.io.IOException;
import java.io.InputStream;

public class ImprintLegalFragment extends Fragment {
    public static ImprintLegalFragment newInstance() {
        return new ImprintLegalFragment();
    }

    @Override
    public int onGetFragmentLayout() {
        return R.layout.fragment_imprint_legal;
    }

    @Override
    public void onSetupViews() {
            ToolbarHolder title = MapControllerHelper.createToolbarHolder(this);
            title.setTitle(R.string.info);
            title.setSubtitle(R.string.settings_imprint);

            WebView webView = findViewByType(WebView.class);
            StringBuilder content = new StringBuilder();

            // On an IOException the parts read so far are kept and the page is shown with whatever
            // content was appended.
            try {
                InputStream is = getResources().getAssets().open("imprint/impressumHeader.html");
                content.append(ioutil.StreamUtils.readString(is));
                is.close();

                String lang_param = getString(R.string.lang_param);
                is = getResources().getAssets().open("imprint/impressum_" + lang_param + ".html");
                content.append(ioutil.StreamUtils.readString(is));
                is.close();

                is = getResources().getAssets().open("imprint/impressumFooter.html");
                content.append(ioutil.StreamUtils.readString(is));
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String contentText = content.toString();


        // The database version goes into the version string, e.g. a current version of 42 gives
        // "DBv42" after the app name and version.
        int currentDBVersion = MetadataDatabaseProvider.get(getContext()).getCurrentDBVersion();

        String versionInfo = getString(R.string.app_name) + ", " +
                getString(R.string.version) + " 3.0.6, DBv" + currentDBVersion;

            contentText = contentText.replace("[VERSION-INFO]", versionInfo);
            contentText = contentText.replace("[WS_BASE_URL]", "https://api.weather-service.example/v1/");

            contentText = contentText.replace("[TITEL-1]", getString(R.string.imprint_titel1));
            contentText = contentText.replace("[INHALT]", getString(R.string.imprint_inhalt));
            contentText = contentText.replace("[TITEL-2]", getString(R.string.imprint_titel2));
            contentText = contentText.replace("[REFERER]", "AndroidApp");
            // replaceAll takes a regex, so \Q and \E make the brackets literal; [FONT] cannot
            // match inside [FONT-BOLD] because the next character differs.
            contentText = contentText.replaceAll("\\Q[FONT]\\E", FontStyles.fontFamily());
            contentText = contentText.replaceAll("\\Q[FONT-BOLD]\\E", FontStyles.boldFontFamily());
            contentText = contentText.replace("[REDEEM]", getString(R.string.flugwetter_redeem_link_text));

            // The footer placeholder is cleared rather than filled.
            contentText = contentText.replace("[FOOTER]", "");

            String push_token = PushRegistrationController.Companion.getInstance(requireContext()).getPreferences().getString("fcmtoken", null);
            // Only the last 7 characters of the push token are shown
            if(push_token != null && push_token.length() > 7) {
                push_token = push_token.substring(push_token.length() - 7);
            } else if(push_token == null || push_token.isEmpty()){
                push_token = "none";
            }
            contentText = contentText.replace("[PUSH-TOKEN]", push_token);

            webView.setWebViewClient( new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url){
                    // Any URL containing "redeem" opens the redeem dialog instead of navigating.
                    if(url.contains("redeem")) {
                        FlugwetterRedeemCodeFragment.createScreen().show(getParentFragmentManager(), null);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // External links are not opened while the device is run by an automated
                        // monkey test.
                        if(!ActivityManager.isUserAMonkey()) {
                            getContext().startActivity(intent);
                        }
                    }
                    // Returning true keeps the WebView itself from ever loading a clicked link.
                    return true;
                }
            });
            // The asset base URL lets relative references in the HTML resolve to bundled assets.
            webView.loadDataWithBaseURL("file:///android_asset/", contentText, "text/html", "UTF-8", null);
    }
}
