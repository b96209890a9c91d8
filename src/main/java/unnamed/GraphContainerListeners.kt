package unnamed

import android.view.View
import ch.admin.meteoswiss.view.graphs.ClimateGraphContainer
import ch.admin.meteoswiss.view.graphs.FavoriteGraphContainer

// The click and layout listeners of FavoriteGraphContainer and ClimateGraphContainer.

/** The info icon flashes the graphs' hint text. */
class IconClickListener(private val container: FavoriteGraphContainer, private val binding: FavoriteGraphsBinding) : View.OnClickListener {
    override fun onClick(v: View) = FavoriteGraphContainer.flashView(binding.titleText)
}

/** The warnings icon shows or hides the warnings row above the weather graph. */
class AlertClickListener(private val container: FavoriteGraphContainer, private val binding: FavoriteGraphsBinding) : View.OnClickListener {
    override fun onClick(v: View) {
        v.isSelected = !v.isSelected
        binding.favoriteGraph1.visibility = if (v.isSelected) View.GONE else View.VISIBLE
    }
}

/** A graph laid out anew keeps its group's popup at the selected month. */
class GroupLayoutChangeListener(private val group: ClimateGraphContainer.GraphGroup) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        group.popup.showAt(group.popup.currentDotX, group.popup.currentDotY)
    }
}
