/*
 * Connects a WebView to a BlogDetailFragment, which this client uses for its Context, for sharing
 * and for a saved scroll position. Resource requests go through shouldInterceptRequest. It either
 * returns a response built here, with fonts coming from loadAsset, or returns null so the WebView
 * loads the URL itself. shouldOverrideUrlLoading consumes every navigation: it handles a few
 * custom schemes itself and passes any other URI to DeepLinkResolver. onPageFinished reads the
 * fragment's scroll position and zeroes it, so each saved value is replayed only once.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ch.admin.meteoswiss.BlogDetailFragment;
import ch.admin.meteoswiss.PhotoDetailActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * This class allows us to intercept loading of web page assets (e.g. images, fonts, favicon).
 * The NotoSans fonts are served from the app's assets, the favicon is suppressed
 * and images are loaded through the app's own request with a Referer header.
 */
public final class BlogWebViewClient extends WebViewClient {
    /**
     * Supplies the Context for assets and activity starts and receives share requests; its scroll
     * position is read and reset after each page load.
     */
    public final BlogDetailFragment fragment;
    /**
     * Prefix joined with the path of a metimage link that contains no scheme separator.
     */
    public final String baseUrl;

    public BlogWebViewClient(BlogDetailFragment fragment, String baseUrl) {
        this.fragment = fragment;
        this.baseUrl = baseUrl;
    }

    public final WebResourceResponse loadAsset(String str) {
        try {
            AssetManager assets;
            Context context = this.fragment.getContext();
            // If the fragment is detached, its context is null and the response carries a null
            // stream instead of failing.
            InputStream inputStream = (context == null || (assets = context.getAssets()) == null) ? null : assets.open(str);
            // The same font MIME type is used for every asset, since callers only pass the two
            // .ttf paths.
            return new WebResourceResponse("application/x-font-opentype", null, inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            // When opening fails, for example because the asset is missing, an empty plain-text
            // response is returned so the WebView does not fetch the font over the network.
            return new WebResourceResponse("text/plain", "UTF-8", null);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        float scrollPosition = this.fragment.getWebViewScrollPosition();
        // Zero means nothing was saved, so no scroll restore is posted.
        if (scrollPosition == 0.0f) {
            return;
        }
        // Reset before posting so that a later page load does not restore the same position again.
        this.fragment.setWebViewScrollPosition(0.0f);
        // Posting runs the runnable on the WebView's thread after this callback returns.
        webView.post(new FontScaleRunnable(this.fragment, scrollPosition));
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        String assetFont;
        // Endings are matched case-sensitively: .../fonts/NotoSans-Regular.ttf is served from
        // assets, while an upper-case variant falls through every check and returns null.
        if (!StringsKt.endsWith(str, "fonts/NotoSans-Regular.ttf", false)) {
            if (StringsKt.endsWith(str, "fonts/NotoSans-Bold.ttf", false)) {
                assetFont = "fonts/NotoSans-Bold.ttf";
            } else if (!StringsKt.endsWith(str, "/favicon.ico", false)) {
                // Only these three lower-case extensions are fetched here; a URL such as
                // a.jpg?w=10 ends differently, returns null and is loaded by the WebView itself.
                if (StringsKt.endsWith(str, ".jpg", false) || StringsKt.endsWith(str, ".png", false) || StringsKt.endsWith(str, ".gif", false)) {
                    try {
                        if (false) {
                            throw (CancelException) null;
                        }
                        UrlRequest request = new UrlRequest(str);
                        // The same fixed Referer header is added to every image request.
                        request.addHeader("Referer", "http://www.weather-service.example/");
                        CachedFileLoader2 loader = new CachedFileLoader2<>(request);
                        loader.load();
                        // The cached file is read only after load() returns; null MIME type and
                        // encoding leave both unset on the response.
                        return new WebResourceResponse(null, null, new FileInputStream(loader.file));
                    } catch (CancelException e) {
                        e.printStackTrace();
                        return null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure returns null, so the WebView falls back to loading the image
                        // on its own.
                        return null;
                    }
                }
                return null;
            } else {
                // An empty response answers favicon requests so that none is fetched.
                return new WebResourceResponse("text/plain", "UTF-8", null);
            }
        } else {
            assetFont = "fonts/NotoSans-Regular.ttf";
        }
        return loadAsset(assetFont);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Under a test monkey every link is swallowed with no action.
        if (ActivityManager.isUserAMonkey()) {
            return true;
        }
        Uri parse = Uri.parse(str);
        String scheme = parse.getScheme();
        if (scheme != null) {
            switch (scheme) {
                case "shareand":
                    this.fragment.shareText(str.substring(11), null);
                    return true;
                case "metimage": {
                    String str2 = parse.toString();
                    // A value that still contains :// after the prefix is removed is used as it
                    // is.
                    String imageUrl = StringsKt.replace(str2, "metimage://", "", false);
                    // Relative image paths are resolved against the base URL
                    if (!StringsKt.contains(imageUrl, "://", false)) {
                        imageUrl = Intrinsics.stringPlus(this.baseUrl, parse.getPath());
                    }
                    PhotoDetailActivity.start(this.fragment.getContext(), imageUrl);
                    return true;
                }
                case "sharefb":
                    this.fragment.shareText(str.substring(10), "com.facebook.katana");
                    return true;
                case "sharetw":
                    this.fragment.shareText(str.substring(10), "com.twitter.android");
                    return true;
                default:
                    break;
            }
        }
        // Any other scheme, or no scheme at all, goes to DeepLinkResolver with a callback bound to
        // this WebView and fragment.
        DeepLinkResolver.resolve(parse, new UriHandlerCallback(webView, this.fragment));
        // Every branch returns true, so the WebView itself never navigates.
        return true;
    }
}
