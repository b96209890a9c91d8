package unnamed;

import android.webkit.WebView;

import ch.admin.meteoswiss.net.model.StormBulletin;

import java.util.regex.Pattern;
import kotlin.jvm.functions.Function3;

/**
 * target is cast per call, so invoke needs a ClampedTransform and bind a DangersOverviewFragment;
 * the wrong type throws ClassCastException.
 */
public final class BulletinWebBinder implements BindingAdapter.ViewBinder, Function3 {
    public final Object target;

    public BulletinWebBinder(Object target) {
        this.target = target;
    }

    @Override
    public double invoke(double value) {
        ClampedTransform clamped = (ClampedTransform) this.target;
        // Clamps the transformed value, not the input, into [min, max].
        return MathUtils.clamp(clamped.transform.invoke(value), clamped.min, clamped.max);
    }

    @Override
    public void bind(Object item, Object state) {
        BindingFragment fragment = (DangersOverviewFragment) this.target;
        StormBulletin bulletin = (StormBulletin) item;
        String html = bulletin.getHtml();
        String page;
        if (html != null) {
            // Point the font placeholders at the bundled font files.
            Pattern fontPattern = Pattern.compile("\\Q[FONT]\\E");
            String regularResolved = fontPattern.matcher(html).replaceAll("../fonts/NotoSans-Regular.ttf");
            Pattern boldFontPattern = Pattern.compile("\\Q[FONT-BOLD]\\E");
            page = boldFontPattern.matcher(regularResolved).replaceAll("../fonts/NotoSans-Bold.ttf");
        } else {
            // A null bulletin still loads an empty page.
            page = "<html><body></body></html>";
        }
        FragmentBinding binding = fragment.binding;
        ViewUtils.hide(((BulletinViewBinding) binding).loadingView);
        FragmentBinding webBinding = fragment.binding;
        WebView webView = ((BulletinViewBinding) webBinding).webView;
        webView.loadDataWithBaseURL("file:///android_asset/bulletinwebicons/", page, "text/html", "UTF-8", null);
        webView.setWebViewClient(new BulletinWebViewClient());
    }
}
