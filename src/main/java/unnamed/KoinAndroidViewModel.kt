/*
 * View model that, at construction, obtains BackendServices and AppStorage from their factories
 * via the application context and exposes radarHomescreenFlow as repository.
 */
package unnamed

import android.app.Application
import org.koin.core.component.KoinComponent

class KoinAndroidViewModel(
    application: Application,
) : AppViewModel(application), KoinComponent {

    val database = BackendServices.factory(application.applicationContext) as BackendServices
    val dao = (AppStorage.factory(application.applicationContext) as AppStorage).data
    val repository = database.radarHomescreenFlow

}
