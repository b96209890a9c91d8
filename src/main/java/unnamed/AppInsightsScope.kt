package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Process-wide scope of the AppInsights work (lifecycle tracking, tracking calls, uploads); a
 * failing job does not cancel the others.
 */
object AppInsightsScope {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
}
