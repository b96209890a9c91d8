/*
 * Adjusts a GridLayout's column count on each layout change: three columns once its width reaches
 * dpToPx(420), otherwise two. When the count changes, every child gets undefined row and column
 * positions with span 1 and weight 1 before the new count is set.
 */
package unnamed

import android.view.View
import android.widget.GridLayout
import unnamed.DensityUtils.dpToPx

class GridColumnAdjuster(@JvmField val grid: GridLayout) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val width = grid.width
        // Example: if dpToPx(420) returns 840, a 900 px grid gets 3 columns and an 800 px grid
        // gets 2.
        val minCellWidth = dpToPx(420)
        // Three columns on wide grids, two otherwise; children are reset to flexible cells on change.
        val columnCount = if (width >= minCellWidth) 3 else 2
        // Children are touched only when the count actually changes.
        if (columnCount != grid.columnCount) {
            for (i in 0 until grid.childCount) {
                (grid.getChildAt(i).layoutParams as GridLayout.LayoutParams).apply {
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
                    rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
                    grid.getChildAt(i).layoutParams = this
                }
            }
            grid.columnCount = columnCount
        }
    }
}
