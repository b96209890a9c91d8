/*
 * Callback contract that receives x, y and a list of GraphClickResult.
 */
package ch.admin.meteoswiss.shared.graphs

import java.util.ArrayList

abstract class GraphListener {
    abstract fun onDataChanged(x: Float, y: Float, results: ArrayList<GraphClickResult>)
}
