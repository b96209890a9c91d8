/*
 * Hosts three scrolling graph groups plus one extra graph, all fed the same ClimateGraphData. For
 * each group, setGraphData gives the data to both graphs and wires the primary graph's data
 * callback to the group's popup through DataChangeListener. It also attaches a ScrollSyncListener2
 * to the group's scroll view. It can be called again with new data, because each group's layout
 * listener is swapped rather than stacked.
 */
package ch.admin.meteoswiss.view.graphs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import ch.admin.meteoswiss.shared.graphs.ClimateGraphData
import ch.admin.meteoswiss.view.ClimateGraphPopupView
import ch.admin.meteoswiss.view.ObservableHorizontalScrollView
import unnamed.ClimateGraphBinding
import unnamed.GroupLayoutChangeListener
import unnamed.NoOpTouchListener
import unnamed.ScrollSyncListener2

class ClimateGraphContainer(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Bundles the views that work together for one graph row; DataChangeListener reads the scroll
     * view and the popup from it.
     */
    class GraphGroup(
        @JvmField val primaryGraph: ClimateGraphComponentView,
        @JvmField val secondaryGraph: ClimateGraphComponentView,
        @JvmField val scrollView: ObservableHorizontalScrollView,
        @JvmField val popup: ClimateGraphPopupView
    )

    var legendWidth: Int = 0

    private val binding = ClimateGraphBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the layout listener currently registered on each group's primary graph, keyed by
     * group, so a later setGraphData can remove it.
     */
    private val layoutListeners = mutableMapOf<GraphGroup, GroupLayoutChangeListener>()
    @JvmField val graphGroups = listOf(
        GraphGroup(binding.fifthGraph, binding.sixthGraph, binding.firstScroll, binding.thirdPopup),
        GraphGroup(binding.firstGraph, binding.secondGraph, binding.secondScroll, binding.firstPopup),
        GraphGroup(binding.thirdGraph, binding.fourthGraph, binding.thirdScroll, binding.secondPopup)
    )

    fun setGraphData(data: ClimateGraphData) {
        graphGroups.forEach { container ->
            with(container) {
                secondaryGraph.setData(data)
                // addOnLayoutChangeListener adds rather than replaces, so the previous listener
                // of this group is removed before the new one is registered.
                layoutListeners[this]?.let { primaryGraph.removeOnLayoutChangeListener(it) }
                val layoutListener = GroupLayoutChangeListener(this)
                layoutListeners[this] = layoutListener
                primaryGraph.addOnLayoutChangeListener(layoutListener)
                primaryGraph.setData(data)
                primaryGraph.setOnTouchListener(object : NoOpTouchListener() {})
                primaryGraph.setDataHandleCallback(DataChangeListener(this))
                scrollView.setOnScrollChangedListener(
                    ScrollSyncListener2(
                        this@ClimateGraphContainer,
                        this,
                        binding
                    )
                )
            }
        }
        // This graph belongs to no group, so it gets the data but no listeners.
        binding.seventhGraph.setData(data)
    }
}
