package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The weather state the screens share: the places to forecast (the favourites and the GPS place)
 * from [LocationsRepository], and the purchase state of the aviation weather, which is read again
 * after a purchase ([reloadFlugwetter]).
 */
class WeatherViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    val locationsRepository: LocationsRepository by inject()

    /** The places to forecast, as the repository finds them. */
    val forecastLocations: Flow<ForecastLocations> get() = locationsRepository.stateFlow.filterNotNull()

    private val flugwetterVersion = MutableStateFlow(0)

    /** Counts the reloads of the aviation weather's purchase state; its readers read it again on each. */
    val flugwetterReloads: StateFlow<Int> = flugwetterVersion.asStateFlow()

    fun reloadFlugwetter() {
        flugwetterVersion.value++
    }
}
