/*
 * Shows the general text report from TextReportViewModel. Its reportFlow is collected for the
 * lifetime of the fragment's view, and each state rebuilds the screen. On success, font
 * placeholders in the report text are swapped for bundled asset paths, the HTML goes into one
 * WebView and the SVG into another. On loading, the content is hidden behind a spinner. On error,
 * a retryable error view appears. Loading and error states also update a lazily created
 * ReportStateBlock, resetting it or giving it the retry action.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.databinding.V3FragmentTextReportGeneralBinding
import java.util.regex.Pattern

/**
 * Shows the general text report as HTML together with its SVG graphic.
 */
class TextReportGeneralFragment : BindingFragment<V3FragmentTextReportGeneralBinding>(V3FragmentTextReportGeneralBinding::inflate) {

    private val viewModel: TextReportViewModel by viewModels()
    /**
     * This is built on first access, which is the first loading or error state.
     */
    private val reportState = LazyValue2 { ReportStateBlock(viewModel, this) }

    /**
     * Relayout of contentView is requested once the report page has finished loading, when the
     * rendered HTML exists.
     */
    private class ReportWebViewClient(private val binding: V3FragmentTextReportGeneralBinding) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            binding.contentView.requestLayout()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // set the height of the container
        binding.container.addOnLayoutChangeListener(AspectRatioLayoutListener())

        // configure the webview dedicated to the SVG
        binding.svgWebView.settings.apply {
            // The SVG opens zoomed out to fit the width and can be pinch-zoomed without on-screen
            // zoom buttons.
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
        }
        binding.svgWebView.setOnTouchListener(SvgTouchListener())

        // configure the webview dedicated to the report
        binding.textWebView.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            setOnTouchListener(TextTouchListener())
        }

        binding.logo.setImageResource(
            when (getDeviceSize(context)) {
                DeviceSize.LARGE -> R.drawable.ic_logo_web_hd
                DeviceSize.MEDIUM -> R.drawable.ic_logo_web_l
                DeviceSize.SMALL -> R.drawable.ic_logo_web_m
            }
        )

        // the webViewClient will inform us on when a page has finished loading
        binding.textWebView.webViewClient = ReportWebViewClient(binding)

        // Collection is bound to the view lifecycle owner, so it follows the view rather than the
        // whole fragment.
        launchInLifecycle(this.viewLifecycleOwner, this.viewModel.reportFlow) {
            when (it) {
                is Resource.ResourceSuccess -> {
                    binding.setLoadingVisible(true)
                    StyledDialog.dismiss(binding.frame)

                    // The brackets are quoted with \Q and \E so they match literally. The relative
                    // font paths resolve against the asset base URL used below. The order of the
                    // two replacements does not matter, because "[FONT]" never matches inside
                    // "[FONT-BOLD]".
                    val text = Pattern.compile("\\Q[FONT]\\E")
                        .matcher(it.data.text)
                        .replaceAll("fonts/NotoSans-Regular.ttf")
                    val html = Pattern.compile("\\Q[FONT-BOLD]\\E")
                        .matcher(text)
                        .replaceAll("fonts/NotoSans-Bold.ttf")

                    binding.textWebView.loadDataWithBaseURL(
                        "file:///android_asset/", html, "text/html", "UTF-8", null
                    )
                    // The SVG is loaded with no base URL, so it relies on nothing outside its own
                    // markup.
                    binding.svgWebView.loadDataWithBaseURL(
                        null, it.data.svg, "image/svg+xml", "UTF-8", null
                    )
                }
                is Resource.ResourceLoading -> {
                    binding.setLoadingVisible(false) // hide content
                    StyledDialog.dismiss(binding.frame)
                    AnimationHelper.removeError(binding.frame)
                    StyledDialog.attachDialog(binding.frame) // show loading spinner
                    reportState.value.reset()
                }
                is Resource.ResourceError -> {
                    binding.setLoadingVisible(false) // hide content
                    StyledDialog.dismiss(binding.frame)
                    AnimationHelper.removeError(binding.frame)
                    AnimationHelper.showError(binding.frame, it.exception, { it.retry() }, true) // show error message
                    reportState.value.setContent { it.retry() }
                }
            }
        }
    }

    /**
     * One flag drives three views: true shows all of them, and false sets them to GONE so they
     * take no space.
     */
    private fun V3FragmentTextReportGeneralBinding.setLoadingVisible(visible: Boolean) {
        textWebView.visibility = if (visible) View.VISIBLE else View.GONE
        progress.visibility = if (visible) View.VISIBLE else View.GONE
        container.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        private val TAG = requireNotNull(TextReportGeneralFragment::class.java.canonicalName)
    }
}
