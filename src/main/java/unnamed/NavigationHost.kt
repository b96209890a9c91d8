package unnamed

import ch.admin.meteoswiss.v3.MainActivity

/**
 * The activity's back navigation after each back stack change: with app switching, the animations
 * screen is the base entry, and back on it leaves the app instead of uncovering the home.
 */
class NavigationHost(private val activity: MainActivity, private val isAppSwitchingEnabled: Boolean) : () -> Unit {
    override fun invoke() = updateBackNavigation()

    fun updateBackNavigation() {
        activity.backPressedCallback.isEnabled = isAppSwitchingEnabled && activity.supportFragmentManager.backStackEntryCount <= 1
    }
}
