/*
 * Re-emits a single quadrant weather rule unchanged through a one-item flow, so it fits the
 * collector-plus-value shape used by the other flat maps.
 */
package unnamed

import ch.admin.meteoswiss.v3.home.model.ShorttermQuadrantWeatherRuleDto
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ShorttermQuadrantFlatMap() {

    suspend operator fun invoke(collector: FlowCollector<ShorttermQuadrantWeatherRuleDto>, value: ShorttermQuadrantWeatherRuleDto) {
        return collector.emitAll(
            flow {
                emit(value)
            })
    }

}
