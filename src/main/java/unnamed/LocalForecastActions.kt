package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.animation.Animation
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.animations.BitmapTextureHolder
import ch.admin.meteoswiss.shared.map.MapOverlayFactory
import ch.admin.meteoswiss.view.ObservableHorizontalScrollView

// The listeners, tasks and actions of LocalForecastFragment.

/** Shows [data] once the entry animation of [fragment] is over (while its view stands). */
class ShowForecastDataTask(private val fragment: LocalForecastFragment, private val data: ch.admin.meteoswiss.localforecast.model.LocalForecastData) : Runnable {
    override fun run() {
        if (fragment.view != null) fragment.showForecastData(data)
    }
}

/** Shares the text of one warning. */
class ShareWarningClickListener(private val fragment: LocalForecastFragment, private val shareText: String) : SafeOnClickListener() {
    override fun onSafeClick(v: View) {
        val send = Intent(Intent.ACTION_SEND).setType(ShareDefaults.MIME_TYPE).putExtra(Intent.EXTRA_TEXT, shareText)
        fragment.startActivity(Intent.createChooser(send, null))
    }
}

/** Keeps the scroll indicator beside the days in step with the graph's size. */
class GraphLayoutChangeListener(private val fragment: LocalForecastFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) = fragment.updateScrollIndicator()
}

/** Keeps the scroll indicator beside the days in step with the graph's scroll position. */
class GraphScrollChangeListener(private val fragment: LocalForecastFragment) : ObservableHorizontalScrollView.OnScrollChangedListener {
    override fun onScrollChanged2(l: Int, t: Int, oldl: Int, oldt: Int) = fragment.updateScrollIndicator()
}

/** Puts the rendered radar snapshot on the radar card, fading it in over [fadeDuration] ms. */
class RadarPreviewTarget(private val fadeDuration: Long, private val fragment: LocalForecastFragment) {
    fun show(bitmap: Bitmap) {
        val card = fragment.view?.let { fragment.binding.cardLayout } ?: return
        LoadingShimmer.stop(card)
        card.setImageBitmap(bitmap)
        card.alpha = 0f
        card.animate().alpha(1f).setDuration(fadeDuration)
    }
}

/** Renders the radar snapshot once the card has its size (the card had none when the image came). */
class RadarPreviewLayoutListener(
    private val fragment: LocalForecastFragment,
    private val radarImage: Bitmap,
    private val target: RadarPreviewTarget
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
        if (v.width == 0 || v.height == 0) return
        v.removeOnLayoutChangeListener(this)
        val renderer = MapSnapshotRenderer.create(v.context)
        val overlayHandler = MapOverlayFactory.addRadarFavoriteOverlay(
            renderer, RadarOverlayCallbacks(), fragment.plzId, fragment.metadataDatabase, v.width, v.height
        )
        try {
            overlayHandler.setColorMap(BitmapTextureHolder(v.context.assets.open("shader_scales/precip_scale.png").use { BitmapFactory.decodeStream(it) }, true))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        overlayHandler.setImages(BitmapTextureHolder(radarImage, false), null)
        target.show(MapSnapshotRenderer.render(renderer, v.width, v.height))
    }
}

/** The toolbar's error action after the radar image failed: shows the error. */
class RadarErrorAction(private val fragment: LocalForecastFragment, private val exception: Throwable?) : () -> Unit {
    override fun invoke() = fragment.showError(exception)
}

/** The toolbar's error action after the forecast failed: shows the error. */
class ForecastErrorAction(private val fragment: LocalForecastFragment, private val throwable: Throwable?) : () -> Unit {
    override fun invoke() = fragment.showError(throwable)
}

/** A failed forecast load, kept in the screen's queue of pending callbacks. */
class ForecastErrorEvent(private val error: Resource.ResourceError<*>) : Runnable {
    override fun run() {
        Log.w("LocalForecast", "Forecast not loaded", error.exception)
    }
}

/** Loads the forecast again: the screen's view is made anew. */
class ReloadForecastAction(private val fragment: LocalForecastFragment) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
    }
}

/** A tap on the warn icons scrolls to the warnings. */
class WarningsClickListener(private val fragment: LocalForecastFragment, private val binding: FragmentLocalForecastBinding) : SafeOnClickListener() {
    override fun onSafeClick(v: View) {
        if (fragment.view == null) return
        binding.scrollView.smoothScrollTo(0, binding.warningsContainer.top)
    }
}

/** Hides the warn icons once they have shrunk to nothing. */
class HideWarningsAnimationListener(private val binding: FragmentLocalForecastBinding) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        binding.graphLayout.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}

/**
 * A tap on a day scrolls the graph to the start of that day (every day is as wide), then the page
 * so that the bottom of the graph lines up with the bottom of the page.
 */
class DayForecastClickListener(private val binding: FragmentLocalForecastBinding, private val index: Int) : SafeOnClickListener() {
    override fun onSafeClick(v: View) {
        val graph = binding.favoriteGraph
        val dayCount = binding.bottomLayout.childCount
        graph.binding.scrollView2.smoothScrollTo(index * graph.graphWidth / dayCount, 0)
        binding.scrollView.smoothScrollTo(0, graph.top + graph.height - binding.scrollView.height)
    }
}

/** Opens or closes a graph's explanation and keeps that state under [key] in the app's settings. */
open class InfoToggleListener(private val binding: GraphInfoBinding, private val fragment: LocalForecastFragment, private val key: String) : SafeOnClickListener() {
    override fun onSafeClick(v: View) {
        val expand = binding.infoContent.visibility != View.VISIBLE
        AppPreferences.get(fragment.requireContext()).edit().putBoolean(key, expand).apply()
        binding.infoContent.visibility = if (expand) View.VISIBLE else View.GONE
        binding.expandArrow.animate().rotationX(if (expand) 180f else 0f)
    }
}

/** The forecast graph's explanation. */
class GraphInfoToggleListener(binding: GraphInfoBinding, fragment: LocalForecastFragment) : InfoToggleListener(binding, fragment, "graphinfoexpanded")

/** The climate graph's explanation. */
class ClimateInfoToggleListener(binding: GraphInfoBinding, fragment: LocalForecastFragment) : InfoToggleListener(binding, fragment, "climategraphinfoexpanded")

/** The legend link of graph [graph]'s explanation shows or hides its text. */
class LegendClickListener(private val graph: Int, private val binding: GraphInfoBinding) : SafeOnClickListener() {
    override fun onSafeClick(v: View) {
        binding.infoText.visibility = if (binding.infoText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}

/** The "more information" link of graph [graph]'s explanation opens the page about the graphs. */
class GraphInfoLinkClickListener(private val fragment: LocalForecastFragment, private val graph: Int) : SafeOnClickListener() {
    override fun onSafeClick(v: View) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.graph_info_url))))
    }
}
