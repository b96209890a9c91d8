package unnamed

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import ch.admin.meteoswiss.v3.search.model.ForecastLocation

/**
 * Base of the app's view models: an AndroidViewModel, so the default factories hand it the
 * Application.
 */
open class AppViewModel(application: Application) : AndroidViewModel(application) {
    fun repositories() = Repositories(getApplication())

    /** The app's stores. */
    class Repositories(private val context: Context) {
        fun interactionRepository() = InteractionRepository(FavoritesDatabase.getInstance(context), UserPreferences.getInstance(context))
    }

    /** What the user opened (postcodes, app starts), and the locations the user keeps. */
    class InteractionRepository(database: FavoritesDatabase, preferences: UserPreferences) {
        val plzInteractionQueries = database.plzInteractionQueries
        val appOpenQueries = database.appOpenQueries
        val locations = Locations(preferences)
    }

    class Locations(private val preferences: UserPreferences) {
        /** The postcodes of the kept forecast locations. */
        fun plzList(): List<String> = preferences.forecastLocations.value.orEmpty().filterIsInstance<ForecastLocation.Plz>().map { it.location.plz }
    }
}
