package unnamed

/**
 * Collects the lifecycle flow of the initialized AppInsights instance.
 */
suspend fun enableAppInsights() {
    val instance = AppInsights.instance
    if (instance == null) {
        // error throws IllegalStateException, so the flow is never collected without an instance.
        error("AppInsights not initialized. Call AppInsights().initialize() first.")
    }
    instance.lifecycleFlow().collect(AppInsightsLifecycleCollector)
}
