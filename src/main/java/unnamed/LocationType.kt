package unnamed

/** Which saved locations a settings list shows. */
enum class LocationType {
    WEATHER_STATION,
    FORECAST_LOCATION
}
