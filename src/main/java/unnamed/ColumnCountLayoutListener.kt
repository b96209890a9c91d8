/*
 * Switches a GridLayout between two and three columns after each layout pass, based on its current
 * width.
 */
package unnamed

import android.view.View
import android.view.View.OnLayoutChangeListener
import android.widget.GridLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import unnamed.DensityUtils.dpToPx

class ColumnCountLayoutListener(val gridLayout: GridLayout) : OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int,
        oldBottom: Int
    ) {
        // A width of 420 dp or more gives 3 columns, so a 400 dp grid gets 2.
        val columnCount = if (gridLayout.width >= dpToPx(420)) 3 else 2
        // Children are only touched when the count actually changes.
        if (columnCount != gridLayout.columnCount) {
            // Each child gets an undefined position with span 1 and weight 1, so the grid reflows
            // it into equal-width cells under the new count.
            gridLayout.children.forEach { child ->
                child.updateLayoutParams<GridLayout.LayoutParams> {
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f); rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f)
                }
            }
            gridLayout.columnCount = columnCount
        }
    }
}
