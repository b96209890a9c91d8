/*
 * Shows one blog post in a WebView. onShow stamps the start time and calls loadContent unless
 * content is already loaded. loadContent builds the URL from the arguments and hands a
 * CachedFileLoader2 to an AsyncImageLoader, with this fragment acting as loader, result callback
 * and error listener. loadFrom turns the cached file into patched HTML, and onResult puts it into
 * the WebView against the "baseurl" argument. onHide cancels any pending download, clears the
 * dialog and error view, and reports view metrics once per showing.
 */
package ch.admin.meteoswiss

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView

import ch.admin.meteoswiss.app.Fragment

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import unnamed.AnimationHelper
import unnamed.AsyncImageLoader
import unnamed.BlogRetryListener
import unnamed.BlogShareClickListener
import unnamed.BlogMetric as BlogViewDefinition
import unnamed.BlogViewDurationDefinition
import unnamed.BlogWebViewClient
import unnamed.CacheControl
import unnamed.CachedFileLoader2
import unnamed.CancelException
import unnamed.LocaleTags
import unnamed.LocaleUtils
import unnamed.ErrorViewHelper
import unnamed.ScreenId
import unnamed.SettingsNavigator
import unnamed.StyledDialog
import unnamed.SurveyEvents
import unnamed.ToolbarHolder
import unnamed.UrlRequest

class BlogDetailFragment : Fragment(),
    AsyncImageLoader.ResultCallback<String, CachedFileLoader2<Void>>,
    AsyncImageLoader.Loader<Void?, CachedFileLoader2<Void>, String>,
    AsyncImageLoader.ErrorListener {
    /**
     * Start of the current showing. Zero means there is nothing to report, so onHide only tracks
     * when onShow has set it.
     */
    var shownAtMillis: Long = 0
    var toolbar: ToolbarHolder? = null
    var webView: WebView? = null
    /**
     * Scroll offset as a fraction of content height, not in pixels. For example, scrollY 600 over
     * contentHeight 2000 is stored as 0.3 under "webviewscrollpos".
     */
    var webViewScrollPosition = 0f
    /**
     * Download started by loadContent. onHide cancels it and clears it.
     */
    var loadTask: CachedFileLoader2<Void>? = null
    /**
     * Set only by a result that arrives while the fragment is visible. It is cleared with the
     * view, so a recreated view loads again on its next onShow.
     */
    var contentLoaded = false

    override fun onGetFragmentLayout(): Int {
        return R.layout.fragment_blog_detail
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            webViewScrollPosition = savedInstanceState.getFloat("webviewscrollpos", 0f)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contentLoaded = false
        // Drops the view references so results arriving later find no WebView and stop early.
        webView = null
        toolbar = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val webView: WebView? = webView
        if (webView != null) {
            val size = webView.contentHeight.toFloat()
            // The float division gives a fraction independent of page length. For example, 600 /
            // 2000f = 0.3.
            val scrollPosition = webView.scrollY / size
            outState.putFloat("webviewscrollpos", scrollPosition)
        }
    }

    override fun onHide() {
        val downloader = loadTask
        if (downloader != null) {
            // The handle may be null, in which case nothing is cancelled, but the task is still
            // forgotten.
            val cancellation = downloader.cancellation
            if (cancellation != null) {
                cancellation.cancel()
            }
            loadTask = null
        }
        StyledDialog.dismiss(view)
        AnimationHelper.removeError(view)
        // Metrics are sent only if both the "id" and "title" arguments are present. If either is
        // missing, nothing is tracked and shownAtMillis keeps its value.
        if (shownAtMillis != 0L) {
            // For example, shown at 10000 and hidden at 25000 gives "15000" as the duration step.
            val millis = System.currentTimeMillis() - shownAtMillis
            val arguments = arguments
            if (arguments != null) {
                val blogId = arguments.getString("id")
                if (blogId != null) {
                    val arguments2 = arguments
                    if (arguments2 != null) {
                        val blogTitle = arguments2.getString("title")
                        if (blogTitle != null) {
                            val arguments3 = arguments
                            // A missing category is reported as "unknown" rather than skipping the
                            // metrics.
                            val blogCategory = if (arguments3 != null) arguments3.getString("category") ?: "unknown" else "unknown"
                            val blogLanguage = LocaleTags.languageCode(LocaleUtils.getLocale(requireContext()))
                            // The duration goes out with NO_CACHE and the plain view event with
                            // DEFAULT. Both carry the same blog fields.
                            BlogViewDurationDefinition.INSTANCE.track(
                                CacheControl.NO_CACHE,
                                mapOf(
                                    "blogId" to blogId,
                                    "blogTitle" to blogTitle,
                                    "blogCategory" to blogCategory,
                                    "blogLanguage" to blogLanguage,
                                    "blogViewDurationStep" to millis.toString()
                                )
                            )
                            BlogViewDefinition.track(
                                CacheControl.DEFAULT,
                                mapOf(
                                    "blogId" to blogId,
                                    "blogTitle" to blogTitle,
                                    "blogCategory" to blogCategory,
                                    "blogLanguage" to blogLanguage
                                )
                            )
                            // Reset so a second onHide without a new onShow does not count the
                            // same showing twice.
                            shownAtMillis = 0L
                        }
                    }
                }
            }
        }
    }

    override fun onShow() {
        super.onShow()
        shownAtMillis = System.currentTimeMillis()
        SurveyEvents.trackNavigation(ScreenId.BLOG_DETAILANSICHT)
        if (!contentLoaded) {
            loadContent()
        }
    }

    override fun onSetupViews() {
        val holder = MapControllerHelper.createToolbarHolder(this)
        toolbar = holder
        // The default title is only a fallback. The next step overwrites it with the "title"
        // argument, which may be null.
        holder.setTitle(R.string.blog_title_default)
        val toolbarHolder = toolbar
        if (toolbarHolder != null) {
            val arguments = arguments
            toolbarHolder.setTitle(if (arguments != null) arguments.getString("title") else null)
        }
        val arguments2 = arguments
        val blogUrl = arguments2?.getString("blogurl")
        // The share action appears only for a non-empty "blogurl". The listener gets that URL.
        if (blogUrl != null && blogUrl.length != 0) {
            toolbar?.addAction(R.drawable.ic_sandwich_share, BlogShareClickListener(0, this, blogUrl))
        }
        webView = findViewByType(WebView::class.java)
    }

    /**
     * Sends text with ACTION_SEND as text/plain through a chooser. A non-null package restricts
     * the intent to that app.
     */
    fun shareText(text: String, pkg: String?) {
        val intent = Intent()
        intent.action = "android.intent.action.SEND"
        intent.putExtra("android.intent.extra.TEXT", text)
        intent.type = "text/plain"
        if (pkg != null) {
            intent.setPackage(pkg)
        }
        startActivity(Intent.createChooser(intent, null))
    }

    /**
     * A non-empty "id" gives the static HTML URL. Otherwise "blogurl", or "" when absent, is
     * URL-encoded into the redirect endpoint. An encoding failure is reported to Sentry and yields
     * null.
     */
    private val baseUri: String?
        get() {
            val id = arguments?.getString("id")
            val blogurl = arguments?.getString("blogurl")
            val url: String?
            if (id.isNullOrEmpty()) {
                var uriStr: String? = if (blogurl == null) "" else blogurl
                try {
                    uriStr = "https://api.forecast-service.example/v3/blog/redirectToHtml?blogPostUrl=" + URLEncoder.encode(uriStr, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    io.sentry.Sentry.getCurrentHub().captureException(e)
                    uriStr = null
                }
                url = uriStr
            } else {
                url = "https://content.forecast-service.example/v1/blog/$id.html"
            }
            return url
        }

    fun loadContent() {
        // With no URL, no task, loader or dialog is created.
        val uri = baseUri ?: return

        loadTask = CachedFileLoader2(UrlRequest(uri))

        val prov = AsyncImageLoader<Void, CachedFileLoader2<Void>, String>()
        prov.loader = this
        prov.resultCallback = this
        prov.errorCallback = this
        // Results return through loadFrom, then onResult or onError on this fragment.
        prov.load(loadTask)
        // The progress dialog stays until onResult, onError or onHide dismisses it.
        StyledDialog.attachDialog(view)
    }

    override fun onResult(result: String, request: CachedFileLoader2<Void>) {
        // The page's base URL comes from its own argument, separate from the URL that was
        // downloaded.
        val baseUri = arguments?.getString("baseurl")

        // A result for a hidden fragment is dropped and contentLoaded stays false, so the next
        // onShow loads again.
        if (!isVisible) return
        contentLoaded = true

        StyledDialog.dismiss(view)
        val wv: WebView = webView ?: return
        wv.settings.userAgentString = "ForecastClient-3.6.0-Android"
        wv.settings.javaScriptEnabled = true
        // The HTML is passed as a string, so relative links and assets resolve against baseUri.
        wv.loadDataWithBaseURL(baseUri, result, "text/html", "UTF-8", null)
        wv.webViewClient = BlogWebViewClient(this, baseUri)
    }

    @Throws(IOException::class)
    override fun loadFrom(ctx: Void?, from: CachedFileLoader2<Void>): String {
        val bytes = from.file.readBytes()
        var html = String(bytes, Charsets.UTF_8)

        // \Q...\E makes the square brackets literal instead of a character class. The font
        // placeholders become relative font paths, and the Android share button is always
        // unhidden.
        html = html.replace("\\Q[FONT]\\E".toRegex(), "fonts/NotoSans-Regular.ttf")
            .replace("\\Q[FONT-BOLD]\\E".toRegex(), "fonts/NotoSans-Bold.ttf")
            .replace("meteoblog__share_android meteoblog__share_android_hidden", "meteoblog__share_android")

        val view: View? = webView
        // The other share buttons are unhidden only when the WebView still exists and the named
        // package is installed. Otherwise they keep their hidden class.
        if (view != null && SettingsNavigator.isPackageInstalled(view.context, "com.facebook.katana")) {
            html = html.replace("meteoblog__share_facebook meteoblog__share_facebook_hidden", "meteoblog__share_facebook")
        }
        if (view != null && SettingsNavigator.isPackageInstalled(view.context, "com.twitter.android")) {
            html = html.replace("meteoblog__share_twitter meteoblog__share_twitter_hidden", "meteoblog__share_twitter")
        }

        return html
    }

    override fun onError(error: Exception) {
        // Cancellation, as triggered from onHide, is ignored silently.
        if (error is CancelException) return

        error.printStackTrace()

        StyledDialog.dismiss(view)
        val view: View? = view
        // Only one error view is shown at a time. Its retry listener lets the user trigger a new
        // load.
        if (!ErrorViewHelper.isShown(AnimationHelper::class.java, view)) {
            AnimationHelper.showError(view, error, BlogRetryListener(this), false)
        }
    }
}
