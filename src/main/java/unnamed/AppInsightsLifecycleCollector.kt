/*
 * Forwards each AppInsightsState to AppLifecycleTracker: ordinal 0 calls onEnterBackground,
 * ordinal 1 calls onEnterForeground, and any other ordinal throws.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

internal object AppInsightsLifecycleCollector : FlowCollector<AppInsightsState> {
    override suspend fun emit(value: AppInsightsState) {
        when (value.ordinal) {
            0 -> AppLifecycleTracker.onEnterBackground()
            1 -> AppLifecycleTracker.onEnterForeground()
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
