package ch.admin.meteoswiss.v3.search.model

/** What the location search looks for: everything, forecast locations (postcodes and mountains), or weather stations. */
enum class SearchMode {
    ALL,
    FORECAST_LOCATIONS,
    WEATHER_STATIONS
}
