package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The local forecast screen's data: the forecast, the radar image and the warn settings. */
class LocalForecastViewModel(application: Application) : AndroidViewModel(application) {
    val repository = LocalForecastRepository()
    val radarImage = repository.loadRadarImage()
    val warnSettings = UserPreferences.getInstance(application)
}
