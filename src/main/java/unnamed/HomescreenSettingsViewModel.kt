package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The state of the home's tile preferences: the user's preferences, which hold the tiles' order and the hidden tiles. */
class HomescreenSettingsViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val userPreferences: UserPreferences = UserPreferences.getInstance(application)
}
