package unnamed

import ch.admin.meteoswiss.v3.home.model.ShorttermQuadrantWeatherRuleDto
import ch.admin.meteoswiss.v3.home.model.VisualizationId
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class VisualizationIdEmitter(
    private val dto: ShorttermQuadrantWeatherRuleDto?
) {
    /**
     * Emits the rule's old visualization id (or EMPTY without a rule) and,
     * if the rule has a new one, emits that after five seconds.
     */
    suspend fun emit(collector: FlowCollector<VisualizationId>) {
        val oldVisualizationId = dto?.visualization ?: VisualizationId.EMPTY

        collector.emit(oldVisualizationId)
        // Without a rule, only EMPTY is emitted.
        if(dto == null) return
        val shorttermVisualizationId  = dto.visualizationTo ?: return

        // Suspends the collector; cancelling during the wait skips the second emission.
        delay(5000)

        collector.emit(shorttermVisualizationId)
    }
}
