/*
 * Shows a vertical column of text rows for a tile resource: one row per tile label once loaded,
 * otherwise a single loading or error row.
 */
package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.settings.homescreen.OrderableHomescreenTile

/**
 * The home's section detail under its list: the homescreen tiles the user shows, in order.
 */
class HomeDetailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    /**
     * Clears all rows first, so repeated calls replace rather than accumulate. For example, a
     * success with three tiles gives three rows and Loading gives one, while an empty success list
     * leaves the view blank.
     */
    fun setTiles(context: Context, tiles: Resource<List<OrderableHomescreenTile>>) {
        removeAllViews()
        val labels = when (tiles) {
            is Resource.ResourceSuccess -> tiles.data.map { context.getString(it.label) }
            is Resource.ResourceLoading -> listOf(context.getString(R.string.home_loading))
            is Resource.ResourceError -> listOf(context.getString(R.string.home_load_error))
        }
        labels.forEach { label ->
            addView(TextView(context).apply {
                text = label
                textSize = 16f
                setTextColor(context.getColor(R.color.home_card_text))
                setPadding(0, 12, 0, 12)
            })
        }
    }
}
