package unnamed

object DeferredQueue {
    suspend fun runDeferredSuspend(actions: MutableList<suspend () -> Unit>) {
        val size = actions.size
        if (size > 0) {
            // Fails only when there are actions to run and AppInsights is missing.
            val appInsights = AppInsightsInstance.instance
                ?: error("AppInsights not initialized. Call AppInsights().initialize() first.")
            appInsights.logger.info {
                "Running $size deferred actions"
            }
        }

        for (action in actions) {
            action()
        }
        // If an action throws, the list is not cleared.
        actions.clear()
    }
}
