/*
 * Suspends until the default lifecycle event arrives, then commits the preference editor of the
 * initialized AppInsights instance, throwing if none exists.
 */
package unnamed

suspend fun handleDefaultEvents() {
    LifecycleEvents.awaitEvent(LifecycleEvent.Default)
    val appInsightsInstance = AppInsights.getInstance()
    if (appInsightsInstance == null) {
        error("AppInsights not initialized. Call AppInsights().initialize() first.")
    }
    appInsightsInstance.editPreferences().commit()
}
