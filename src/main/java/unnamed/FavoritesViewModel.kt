package unnamed

import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** The favourite locations for the screens of one activity. */
class FavoritesViewModel : ViewModel(), KoinComponent {
    val repository: LocationsRepository by inject()
}
