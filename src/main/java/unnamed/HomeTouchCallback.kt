package unnamed

import ch.admin.meteoswiss.v3.home.HomeFragment

/** The home list's swipes: the backend's message card is swiped away as its close button closes it. */
class HomeTouchCallback(
    private val adapter: BindingRecyclerAdapter<HomeItem>,
    private val fragment: HomeFragment,
) : ItemTouchHelperCallback.Listener {
    override fun canSwipe(position: Int) = adapter.items.getOrNull(position) is ServerWarningItem

    override fun onSwiped(position: Int) = fragment.homeViewModel.onServerWarningClosed()
}
