/*
 * Lists one switch per homescreen tile in the stored order, checked unless the tile is hidden. The
 * whole list is rebuilt whenever the order or the hidden set changes. Each switch passes the
 * fragment and its tile to a toggle listener, and the reset button passes the fragment to a reset
 * listener; the view model only supplies the preferences.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ch.admin.meteoswiss.R
import kotlinx.coroutines.flow.combine

/**
 * The home's tile preferences: a switch per homescreen tile in the user's order, on while the tile
 * shows (HomescreenTileToggleListener), and a reset of the order (HomescreenResetClickListener).
 */
class HomescreenSettingsFragment : Fragment(R.layout.fragment_homescreen_settings) {

    @JvmField
    val viewModel: Lazy<HomescreenSettingsViewModel> = viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val preferences = viewModel.value.userPreferences
        val tiles = view.findViewById<LinearLayout>(R.id.homescreen_settings_tiles)
        // combine waits for both flows to emit, then emits again on every change of either. Each
        // emission clears and recreates all switches.
        launchInLifecycle(viewLifecycleOwner, preferences.homescreenOrder.combine(preferences.hiddenHomescreenItems, ::Pair)) { (order, hidden) ->
            tiles.removeAllViews()
            order.forEach { tile ->
                tiles.addView(SwitchCompat(requireContext()).apply {
                    setText(tile.label)
                    // The checked state is set before the listener is attached, so building a row
                    // does not trigger a toggle.
                    isChecked = tile !in hidden
                    setOnCheckedChangeListener(HomescreenTileToggleListener(this@HomescreenSettingsFragment, TileItem(tile)))
                })
            }
        }
        view.findViewById<View>(R.id.homescreen_settings_reset).setOnClickListener(HomescreenResetClickListener(this))
    }

    companion object {
        /**
         * canonicalName is null only for local or anonymous classes, so checkNotNull cannot fail
         * for this top-level class.
         */
        @JvmField
        val CANONICAL_NAME: String = checkNotNull(HomescreenSettingsFragment::class.java.canonicalName)
    }
}
