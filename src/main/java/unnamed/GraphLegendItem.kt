/*
 * List item model for one graph legend entry. Binding sets the marker view's height according to
 * the series kind. It then fills the marker with the item's color resource and sets the label from
 * literal text or a string resource.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import ch.admin.meteoswiss.R

data class GraphLegendItem @JvmOverloads constructor(
    val graphType: GraphSeriesKind,
    val color: Int,
    @StringRes val label: Int = 0,
    val labelText: String? = null
) : ItemModel() {
    override val layoutId: Int = R.layout.item_graph_legend

    override fun bind(holder: ItemViewHolder) {
        holder.itemView.run {
            val markerLayoutParams = findViewById<View>(R.id.graphLegendMarker).layoutParams as ViewGroup.LayoutParams

            // Bar series take their marker height from one dimension resource, and every other
            // series kind takes it from the other.
            markerLayoutParams.height = context.resources.getDimensionPixelSize(
                if (graphType == GraphSeriesKind.BAR) 2131166100 else 2131166103
            )
            findViewById<View>(R.id.graphLegendMarker).layoutParams = markerLayoutParams
            // color is resolved with getColor, so it must be a color resource id, not a packed
            // ARGB value.
            findViewById<View>(R.id.graphLegendMarker).setBackgroundColor(context.getColor(color))
            // labelText takes precedence, so label only needs a real string resource when
            // labelText is null.
            findViewById<TextView>(R.id.graphLegendLabel).text =
                labelText ?: context.getString(label)
        }
    }
}
