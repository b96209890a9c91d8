/*
 * Moves the visualization behind the list on each scroll. It stays visible only while item 0 is
 * the first visible item and is shifted up by a fraction of the list's total scroll offset. The
 * layout manager must be a LinearLayoutManager when the listener is built.
 */
package ch.admin.meteoswiss.v3.home

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.HomeBinding

class HomeScrollOffsetListener(
    val binding: HomeBinding
) : RecyclerView.OnScrollListener() {
    val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val yOffset = recyclerView.computeVerticalScrollOffset()
        // Show the visualization only at the top and move it slower than the list
        binding.visualizationContainer.visibility =
            if (layoutManager.findFirstVisibleItemPosition() == 0)
                View.VISIBLE
            else View.GONE
        // For example, a scroll offset of 500 px gives a translationY of -300.
        binding.visualizationContainer.translationY = -yOffset * 0.6f
    }
}
