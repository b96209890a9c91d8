/*
 * Forwards only the location of each LocationWeather downstream, and emits null whenever the value
 * itself is null.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class LocationWeatherCollector<T>(
    private val collector: FlowCollector<HomeLocation?>
) : FlowCollector<LocationWeather?> {

    override suspend fun emit(value: LocationWeather?) {
        val location = value?.location
        collector.emit(location)
    }
}
