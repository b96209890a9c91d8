package unnamed

import android.view.View

/** Swaps the two images of the station screen's expand/collapse control. */
class MetricImageToggleListener(private val mainImage: View, private val secondaryImage: View) : View.OnClickListener {
    override fun onClick(view: View) {
        val mainShown = mainImage.visibility == View.VISIBLE
        mainImage.visibility = if (mainShown) View.GONE else View.VISIBLE
        secondaryImage.visibility = if (mainShown) View.VISIBLE else View.GONE
    }
}
