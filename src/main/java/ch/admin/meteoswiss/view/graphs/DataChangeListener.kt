/*
 * Forwards a graph's selected values to its group's popup, filling the popup before positioning
 * it, with y offset by the scroll view's top.
 */
package ch.admin.meteoswiss.view.graphs

import ch.admin.meteoswiss.shared.graphs.GraphClickResult
import ch.admin.meteoswiss.shared.graphs.GraphListener

class DataChangeListener(private val container: ClimateGraphContainer.GraphGroup) : GraphListener() {
    override fun onDataChanged(x: Float, y: Float, text: ArrayList<GraphClickResult>) {
        container.popup.apply {
            setData(text)
            showAt(x, container.scrollView.top + y)
        }
    }
}
