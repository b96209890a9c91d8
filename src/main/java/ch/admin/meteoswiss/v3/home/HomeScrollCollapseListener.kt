/*
 * Collapses the expanded section once the list scrolls down past it, and ignores upward or zero
 * scroll steps. The layout manager is read when the listener is built, so the RecyclerView must
 * already use a LinearLayoutManager.
 */
package ch.admin.meteoswiss.v3.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.BindingRecyclerAdapter
import unnamed.CollapsibleSection
import unnamed.HomeBinding
import unnamed.ServerConfig

class HomeScrollCollapseListener(
    binding: HomeBinding,
    val homeFragment: HomeFragment,
    val adapter: BindingRecyclerAdapter<ServerConfig>
) : RecyclerView.OnScrollListener() {
    val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return
        if (homeFragment.homeViewModel.collapsibleSection.state.value == CollapsibleSection.State.EXPANDED) {
            val lastVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            // With no CollapsibleSection this is -1, so any first visible position above 0
            // collapses the section. With the section at index 2, position 4 collapses it but
            // position 3 does not.
            val sectionPosition = adapter.items.indexOfFirst { it is CollapsibleSection }

            // Collapse section when first hidden
            if (lastVisiblePosition > sectionPosition + 1) {
                homeFragment.homeViewModel.updateSectionState(CollapsibleSection.State.COLLAPSED)
            }
        }
    }
}
