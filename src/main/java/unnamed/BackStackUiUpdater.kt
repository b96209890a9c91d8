package unnamed

import androidx.lifecycle.ViewModelProvider
import ch.admin.meteoswiss.v3.MainActivity

/**
 * The window's state after each back stack change: the home's content counts as visible (for the
 * status bar) only while no screen lies over it; with app switching the base entry covers it too.
 */
class BackStackUiUpdater(private val activity: MainActivity, private val isAppSwitchingEnabled: Boolean) : () -> Unit {
    override fun invoke() {
        val viewModel = ViewModelProvider(activity)[MainViewModel::class.java]
        viewModel.isContentVisible.value = !isAppSwitchingEnabled && activity.supportFragmentManager.backStackEntryCount == 0
    }
}
