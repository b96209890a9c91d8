package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The week forecast map's places: the favourites' postcodes, as [LocationsRepository] finds them. */
class ForecastViewModel : ViewModel(), KoinComponent {
    private val locationsRepository: LocationsRepository by inject()

    val forecasts: LiveData<ForecastLocations> by lazy { locationsRepository.stateFlow.asLiveData() }
}
