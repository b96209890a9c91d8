/*
 * Handles selection in the home list. Only PlzItems flagged selectable count as selectable, and
 * out-of-range positions return false. A click goes through onSelect, which blacklists the item's
 * plz in the repository and then selects it.
 */
package ch.admin.meteoswiss.v3.home

import unnamed.BindingRecyclerAdapter
import unnamed.PlzItem
import unnamed.PlzRepository
import unnamed.SelectableAdapter
import unnamed.ServerConfig

class HomePlzSelectionListener(
    val adapter: BindingRecyclerAdapter<ServerConfig>,
    val homeFragment: HomeFragment
) : SelectableAdapter.Listener {
    override fun isSelectable(position: Int): Boolean {
        return when (val item = adapter.items.getOrNull(position)) {
            is PlzItem -> item.selectable
            else -> false
        }
    }

    override fun onClick(position: Int) {
        onSelect(position)
    }

    override fun onSelect(position: Int) {
        // Indexes and casts directly, so the position must be in range and must hold a PlzItem,
        // and the repository must be a PlzRepository.
        val plzItem = adapter.items[position] as PlzItem
        val locationRepository =
            homeFragment.homeViewModel.locationsRepository.value as PlzRepository
        locationRepository.blacklistPlz(plzItem.plzInfo.plz)
        homeFragment.homeViewModel.plzActions.select(plzItem.plzInfo.plz)
    }
}
