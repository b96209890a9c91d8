/*
 * Turns a short-term visualization into a single BackgroundGradientAnimation, built with the home
 * view model, and forwards it to the given collector through a one-item flow.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class LocationForecastFlatMap(
    private val homeViewModel: HomeViewModel
) {

    suspend operator fun invoke(
        flowCollector: FlowCollector<Any>,
        value: ShorttermWeatherVisualization
    ) {
        flowCollector.emitAll(
            flow {
                emit(
                    BackgroundGradientAnimation(value, homeViewModel)
                )
            }
        )
    }

}
