package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The pollen text forecast page: a link leaves the page and opens in the app that handles it.
 */
open class PollenTextWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, request.url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            view.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app for the link: the page stays as it is.
        }
        return true
    }
}

/**
 * The AHA pollen page: its app links (pollenundallergie://) and web links open outside like the
 * text forecast's.
 */
class PollenAhaWebViewClient : PollenTextWebViewClient()
