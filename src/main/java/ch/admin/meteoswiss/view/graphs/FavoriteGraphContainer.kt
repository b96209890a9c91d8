/*
 * Shows a set of forecast graphs for one location and keeps its three horizontal scroll views in
 * step. setGraphData stores the data and passes it to all nine graphs. It gives each scroll view a
 * ScrollSyncListener that knows all three views and the one it serves, then attaches click
 * listeners to the icon and the alert icon. flashView is a standalone helper that briefly fades a
 * view in and out.
 */
package ch.admin.meteoswiss.view.graphs

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import ch.admin.meteoswiss.localforecast.model.LocalForecastData
import ch.admin.meteoswiss.view.ObservableHorizontalScrollView
import unnamed.AlertClickListener
import unnamed.FavoriteGraphsBinding
import unnamed.IconClickListener
import unnamed.ScrollSyncListener

class FavoriteGraphContainer(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs, 0, 0) {

    var forecastData: LocalForecastData? = null
        private set

    var scrollListener: ObservableHorizontalScrollView.OnScrollChangedListener? = null
        private set

    var animator: ViewPropertyAnimator? = null

    /**
     * These getters read live view values, so they return 0 before the first layout.
     */
    val graphWidth: Int
        get() = binding.favoriteGraph4.width
    val scrollViewWidth: Int
        get() = binding.scrollView2.width
    val scrollViewX: Int
        get() = binding.scrollView2.scrollX

    @JvmField val binding = FavoriteGraphsBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun setGraphData(data: LocalForecastData) {
        forecastData = data
        // This array, in this order, is passed to every ScrollSyncListener together with the
        // listener's own view.
        val scrollViews = arrayOf(binding.scrollView2, binding.scrollView1, binding.scrollView3)
        binding.favoriteGraph4.setData(data)
        binding.favoriteGraph3.setData(data)
        binding.favoriteGraph5.setData(data)
        binding.favoriteGraph6.setData(data)
        binding.favoriteGraph1.setData(data)
        binding.favoriteGraph2.setData(data)
        binding.favoriteGraph7.setData(data)
        binding.favoriteGraph8.setData(data)
        binding.favoriteGraph9.setData(data)
        scrollViews.forEachIndexed { _, view ->
            view.setOnScrollChangedListener(
                ScrollSyncListener(
                    this,
                    scrollViews,
                    view
                )
            )
        }

        binding.iconView.setOnClickListener(
            IconClickListener(
                this,
                binding
            )
        )
        binding.alertIcon.setOnClickListener(
            AlertClickListener(
                this,
                binding
            )
        )
    }

    fun setOnScrollChangeListener(oscl: ObservableHorizontalScrollView.OnScrollChangedListener) {
        scrollListener = oscl
    }

    companion object {

        /**
         * Fades the view in over 250ms from fully transparent, holds it for 1200ms, then fades it
         * out over 250ms, about 1.7s in total.
         */
        @JvmStatic
        fun flashView(textView: View) {
            with(textView) {
                // Starting from alpha 0 makes a repeated call restart the flash even while the
                // view is still showing.
                alpha = 0f
                animate()
                    .alpha(1f)
                    .setStartDelay(0)
                    .setDuration(250)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            animate()
                                .alpha(0f)
                                .setStartDelay(1200)
                                .setDuration(250)
                                .setListener(null)
                        }
                    })
            }
        }
    }
}
