package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Base of the app's view models: an AndroidViewModel, so the default factories hand it the
 * Application.
 */
open class AppViewModel(application: Application) : AndroidViewModel(application)
