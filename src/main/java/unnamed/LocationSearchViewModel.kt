/*
 * Turns the typed text and the search mode into search result rows. Each change of either reruns a
 * metadata-database lookup on the IO dispatcher, and the results are grouped into titled sections
 * with empty sections dropped.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import ch.admin.meteoswiss.R
import ch.admin.meteoswiss.v3.search.model.ForecastLocation
import ch.admin.meteoswiss.v3.search.model.SearchMode
import ch.admin.meteoswiss.v3.search.model.WeatherStation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn

/**
 * The location search: the text typed and the mode give the places, mountains and stations of the
 * metadata database that match, under a header each, or a "nothing found" row.
 */
class LocationSearchViewModel(application: Application) : AndroidViewModel(application) {
    val searchMode = MutableStateFlow(SearchMode.ALL)
    val showMinOneWarning = MutableStateFlow(false)
    val searchText = MutableStateFlow("")

    private val database = MetadataDatabaseProvider.get(application)
    private val language = application.resources.configuration.locales[0].language

    /**
     * combine emits again whenever either flow changes, so the initial empty text first yields an
     * empty list.
     */
    val items = combine(searchText, searchMode) { text, mode -> search(text, mode) }.flowOn(Dispatchers.IO)

    private fun search(text: String, mode: SearchMode): List<SearchResultItem> {
        // An empty text gives no rows at all, not even the fallback row.
        if (text.isEmpty()) return emptyList()
        val sections = if (mode == SearchMode.WEATHER_STATIONS) {
            listOf(R.string.search_header_stations to database.weatherstationAutocompletionResults(text, null, null, language).map { WeatherStation(it) })
        } else {
            val results = database.aggregatedAutocompletionResults(text, null, null, language, mode == SearchMode.ALL)
            listOf(
                R.string.search_header_places to results.locations.map { ForecastLocation.Plz(it) },
                R.string.search_header_mountains to results.mountains.map { ForecastLocation.Mountain(it) },
                R.string.search_header_stations to results.weatherstations.map { WeatherStation(it) }
            )
        }
        // A section without results loses its header too. For example, two places and no mountains
        // or stations give three rows: the places header and two place rows.
        val items = sections.filter { it.second.isNotEmpty() }.flatMap { (title, locations) ->
            listOf(LocationSearchHeaderItem(title)) + locations.map { if (it is WeatherStation) SearchStationItem(it) else SearchLocationItem(it as ForecastLocation) }
        }
        // Text that matched nothing gives one fallback row instead of an empty list.
        return items.ifEmpty { listOf(SearchItemThree.INSTANCE) }
    }
}
