/*
 * Shows a bundled HTML info page in a web view, styled with the app's theme colors. The factory
 * packs the page name and a map of text replacements into arguments and wraps the fragment in a
 * content sheet dialog. onViewCreated then reads the asset and applies the caller's replacements,
 * then the numbered string resources, then the base address token. It wraps the result in a styled
 * HTML page and loads it. Links never open inside the view; they go out as view intents, and the
 * parent sheet is expanded once a page finishes loading.
 */
package ch.admin.meteoswiss

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.IOException
import unnamed.AnimationElement
import unnamed.BindingFragment
import unnamed.Checks2
import unnamed.ContentSheetDialogFragment
import unnamed.ContextUtils
import unnamed.DialogInfoWebBinding
import kotlin.jvm.JvmStatic

class InfoTabFragment : BindingFragment<DialogInfoWebBinding>(DialogInfoWebBinding::inflate) {

    companion object {
        @JvmStatic
        fun showInfoTab(fragment: Fragment, infoTabName: String) {
            // Passes the tab name with an empty replacement map and runs the AnimationElement at
            // once.
            AnimationElement(infoTabName, emptyMap(), fragment).invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val webView = binding.webView

        // Both arguments are required; when either is missing, the failure is reported and the web
        // view loads nothing.
        val contentName: String? = arguments?.get("contentName") as String?
        if (contentName == null) {
            Checks2.fail("Argument 'contentName' not found")
            return
        }

        val replacements: Bundle? = arguments?.get("replacements") as Bundle?
        if (replacements == null) {
            Checks2.fail("Argument 'replacements' not found")
            return
        }

        // For example, contentName Radar reads infoTabs/infoTabRadar.html from the app assets.
        val assetName: String = "infoTabs/infoTab${contentName}.html"

        // If the asset cannot be read, the content becomes the token for index 0, so the loop
        // below can put in that page's first dropdown string when one exists.
        var content: String = try {
            requireContext().assets.open(assetName).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            "##PLACEHOLDER0##"
        }

        // Each key is replaced literally wherever it appears. This runs before the numbered
        // tokens, so a value may itself contain such a token and still be filled.
        for (k in replacements.keySet()) {
            val value = replacements.getString(k, "")
            content = content.replace(k, value)
        }

        // Tries indexes 0 through 20; getIdentifier returns 0 for a missing resource, so an absent
        // index leaves its token as it is. For example, Radar with index 3 looks up
        // infoDropdownRadar_3 to fill ##PLACEHOLDER3##.
        for (cfg in 0..<21) {
            val resId = resources.getIdentifier("infoDropdown${contentName}_$cfg", "string", "ch.admin.meteoswiss")
            if (resId != 0) {
                val key: String = "##PLACEHOLDER$cfg##"
                val value = getString(resId)

                content = content.replace(key, value)
            }
        }

        content = content.replace("[WS_BASE_URL]", "https://ws.forecast-app.example/v1/")

        val textColor = binding.rootView.context.getColor(2131100611)

        // Masking with 0xFFFFFF drops the alpha byte for CSS, e.g. 0xFF1A2B3C formats as 1A2B3C;
        // %06X keeps leading zeros, so black gives 000000.
        val textColorHex = "%06X".format(textColor and 0xFFFFFF)

        val backgroundColor = binding.rootView.context.getColor(2131100575)

        val backgroundColorHex = "%06X".format(backgroundColor and 0xFFFFFF)

        webView.setBackgroundColor(backgroundColor)

        val applicationContext: Context = requireContext()

        // Elements with the textcolor-icon class get brightness 100% in dark theme, which leaves
        // them unchanged, and 0% otherwise, which renders them black.
        val brightness = if (ContextUtils.isDarkTheme(applicationContext)) {
            100
        } else {
            0
        }

        // The wrapping happens after all replacements, so replacement keys can never alter the
        // style block or the tags.
        content = StringBuilder(arrayOf(
            "<html><head><style>@font-face{font-family:'NotoSans-Regular';src:url('../fonts/NotoSans-Regular.ttf');}@font-face{font-family:'NotoSans-Bold';src:url('../fonts/NotoSans-Bold.ttf');}html,body,a{background-color:#",
            backgroundColorHex,
            ";color:#",
            textColorHex,
            ";font-family:'NotoSans-Regular',sans-serif;padding:4px;}h1,h2,h3,h4,b{font-family:'NotoSans-Bold',sans-serif;}.textcolor-icon {filter: brightness("
        ).joinToString("")).append(brightness).append("%);}</style></head><body>").append(content).append("</body></html>").toString()

        webView.isScrollbarFadingEnabled = true
        // The base URL makes the relative ../fonts/ URLs in the style resolve to the fonts folder
        // of the app assets.
        webView.loadDataWithBaseURL("file:///android_asset/infoTabs/", content, "text/html", "UTF-8", null)

        webView.webViewClient = object : WebViewClient() {
            // Expands the parent bottom sheet when the page has loaded, but only when the parent
            // is a ContentSheetDialogFragment with a binding available.
            override fun onPageFinished(view: WebView, url: String?) {
                (parentFragment as? ContentSheetDialogFragment)?.lazyBinding?.value?.state = BottomSheetBehavior.STATE_EXPANDED
            }

            // Returning true keeps every navigation out of this web view. The link goes to an
            // ACTION_VIEW intent instead, which is skipped while a monkey test drives the device.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url
                val intent = Intent(Intent.ACTION_VIEW, url)
                if (!ActivityManager.isUserAMonkey()) {
                    view.context.startActivity(intent)
                }
                return true
            }
        }

        webView.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    object InfoTabFactory {
        fun newInstance(
            infoTabName: String,
            replacements: Map<String, String>
        ): ContentSheetDialogFragment {
            val contentFragment = InfoTabFragment()

            val arguments = contentFragment.arguments ?: Bundle()
            arguments.putString("contentName", infoTabName)

            val replacementBundle = Bundle()

            // Each map entry becomes a string extra; onViewCreated walks them with keySet, and a
            // value that is missing there reads as an empty string.
            for ((k,v) in replacements) {
                replacementBundle.putString(k, v)
            }

            arguments.putBundle("replacements", replacementBundle)

            contentFragment.arguments = arguments

            val result = ContentSheetDialogFragment()

            // The caller gets the dialog, and the configured content fragment is passed through
            // createArguments.
            val resultArguments = ContentSheetDialogFragment.createArguments(
                contentFragment,
                2131886977,
                false
            )
            result.arguments = resultArguments
            return result
        }
    }
}
