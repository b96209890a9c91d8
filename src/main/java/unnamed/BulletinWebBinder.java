/*
 * Renders a storm bulletin's HTML in the WebView in the dangers overview header. onResult casts
 * the target to DangersOverviewFragment, replaces the font placeholders with relative paths to the
 * bundled Noto Sans files, hides the loading view, and loads the page against an asset base URL so
 * that those relative paths resolve.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import ch.admin.meteoswiss.net.model.StormBulletin;

import java.util.regex.Pattern;

/**
 * Shows the storm bulletin in the header of the dangers overview (target).
 */
public final class BulletinWebBinder implements RequestCallbacks.ViewBinder<StormBulletin, Object> {
    public final Object target;

    public BulletinWebBinder(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(StormBulletin item, Object state) {
        // A target that is not a DangersOverviewFragment makes this cast throw ClassCastException.
        DangersOverviewFragment fragment = (DangersOverviewFragment) this.target;
        StormBulletin bulletin = item;
        String html = bulletin.getContent();
        String page;
        if (html != null) {
            // Point the font placeholders at the bundled font files.
            Pattern fontPattern = Pattern.compile("\\Q[FONT]\\E");
            // The \Q...\E quoting matches the brackets literally. [FONT] cannot match inside
            // [FONT-BOLD], because the closing bracket must follow FONT directly, so the order of
            // the two replacements does not matter.
            String regularResolved = fontPattern.matcher(html).replaceAll("../fonts/NotoSans-Regular.ttf");
            Pattern boldFontPattern = Pattern.compile("\\Q[FONT-BOLD]\\E");
            page = boldFontPattern.matcher(regularResolved).replaceAll("../fonts/NotoSans-Bold.ttf");
        } else {
            // Null content falls back to an empty page, so the loading view is still hidden and
            // the WebView still loads.
            page = "<html><body></body></html>";
        }
        BulletinViewBinding binding = fragment.getBinding().header;
        binding.loadingView.setVisibility(View.GONE);
        BulletinViewBinding webBinding = fragment.getBinding().header;
        WebView webView = webBinding.webView;
        webView.loadDataWithBaseURL("file:///android_asset/bulletinwebicons/", page, "text/html", "UTF-8", null);
        webView.setWebViewClient(new TextReportWebViewClient());
    }
}
