package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The settings screen's plus switch: languageFlow tells whether plus is on, the button flips it. */
class SettingsViewModel(application: Application) : AndroidViewModel(application) {
    private val preferences = UserPreferences.getInstance(application)

    val languageFlow = preferences.plusEnabled

    fun onButtonClicked(enabled: Boolean?) {
        preferences.setPlusEnabled(enabled != true)
    }
}
