package unnamed;

import android.webkit.WebView;

import ch.admin.meteoswiss.BlogDetailFragment;
import ch.admin.meteoswiss.MapControllerHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens what DeepLinkResolver found for a link tapped in a blog post: an app screen is shown the
 * way the blog list shows a post, any other link is started as its intent from the WebView.
 */
public final class UriHandlerCallback implements Function1<DeepLinkResolver.DeepLinkTargetMarker, Unit> {
    public final WebView webView;
    public final BlogDetailFragment fragment;

    public UriHandlerCallback(WebView webView, BlogDetailFragment fragment) {
        this.webView = webView;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(DeepLinkResolver.DeepLinkTargetMarker target) {
        if (target instanceof DeepLinkResolver.DeepLinkTarget) {
            MapControllerHelper.pushMapControllerFragment(fragment.getActivity(), ((DeepLinkResolver.DeepLinkTarget) target).createFragment(webView.getContext()), false);
        } else if (target instanceof DeepLinkResolver.ExternalTarget) {
            webView.getContext().startActivity(((DeepLinkResolver.ExternalTarget) target).intent);
        }
        return Unit.INSTANCE;
    }
}
