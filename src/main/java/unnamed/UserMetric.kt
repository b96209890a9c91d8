package unnamed

/**
 * Base for the tracked usage metrics.
 */
abstract class UserMetric {
    abstract val name: String
    /**
     * No companion metric overrides this, so all of them use TIMESERIES.
     */
    open val granularity: StorageTypeEnum = StorageTypeEnum.TIMESERIES
    open val dimensions: Set<String> = emptySet()

    /**
     * Every companion metric uses the same filter, earliest then pending.
     */
    abstract val descriptor: ItemFilter

    /**
     * Loads parameters for the metric
     * @return Map of parameters
     */
    open suspend fun loadParams(): Map<String, String> = emptyMap()

    /**
     * Collects data for this metric
     * @param cacheControl Cache control settings
     * @param extraParams Additional parameters to include
     * @param extraHeaders Additional headers to include
     */
    suspend fun collectData(
        cacheControl: CacheControl,
        extraParams: Map<String, String>,
        extraHeaders: List<Value>
    ) {
        // Loaded again on every call; the base class gives an empty map.
        val params = loadParams()
        cacheControl.resolve()
        // Headers from cacheControl go separately from extraHeaders; explicit params are merged
        // with loaded ones.
        MetricsTracker.track(name, cacheControl.headers, extraHeaders, extraParams + params, granularity)
    }

    /**
     * Tracks this metric in [scope] with [tags] and numeric [values], once the SDK is initialized.
     */
    fun track(scope: CacheControl, tags: Map<String, String> = emptyMap(), values: List<Value> = emptyList()) =
        launchCollection(this, scope, tags, values)

    /** A numeric field of a tracked event. */
    class Value(val value: Long, val name: String)

    /**
     * Start time for the metric
     */
    open val startTime: Long? = null

    /**
     * End time for the metric
     */
    open val endTime: Long? = null

    /**
     * Each entry is one shared anonymous object that keeps the base defaults for dimensions,
     * granularity and times.
     */
    companion object {

        val APP_OPEN = object : UserMetric() {
            override val name: String = "appOpen"
            override val descriptor: ItemFilter = ItemFilter.Filters.earliest.then(ItemFilter.Filters.pending)
        }

        val DAILY_USER = object : UserMetric() {
            override val name: String = "dailyUser"
            override val descriptor: ItemFilter = ItemFilter.Filters.earliest.then(ItemFilter.Filters.pending)
        }

        val WEEKLY_USER = object : UserMetric() {
            override val name: String = "weeklyUser"
            override val descriptor: ItemFilter = ItemFilter.Filters.earliest.then(ItemFilter.Filters.pending)
        }

        val MONTHLY_USER = object : UserMetric() {
            override val name: String = "monthlyUser"
            override val descriptor: ItemFilter = ItemFilter.Filters.earliest.then(ItemFilter.Filters.pending)
        }

        val QUARTERLY_USER = object : UserMetric() {
            override val name: String = "quarterlyUser"
            override val descriptor: ItemFilter = ItemFilter.Filters.earliest.then(ItemFilter.Filters.pending)
        }

        val YEARLY_USER = object : UserMetric() {
            override val name: String = "yearlyUser"
            override val descriptor: ItemFilter = ItemFilter.Filters.earliest.then(ItemFilter.Filters.pending)
        }

        val ALL_TIME_USER = object : UserMetric() {
            override val name: String = "allTimeUser"
            override val descriptor: ItemFilter = ItemFilter.Filters.earliest.then(ItemFilter.Filters.pending)
        }

        val APP_USAGE = object : UserMetric() {
            override val name: String = "appUsage"
            override val descriptor: ItemFilter = ItemFilter.Filters.earliest.then(ItemFilter.Filters.pending)
        }

        /**
         * Collects data for this metric asynchronously
         * @param metric The metric to collect data for
         * @param cacheControl Cache control settings
         * @param params Additional parameters to include
         * @param headers Additional headers to include
         */
        fun launchCollection(
            metric: UserMetric,
            cacheControl: CacheControl,
            params: Map<String, String> = emptyMap(),
            headers: List<Value> = emptyList()
        ) {
            // The work is handed to DeferredQueue instead of running here, so this call never
            // suspends and returns before collection happens.
            DeferredQueue.runWhenInitialized(
                MeasurementTrackCoroutine(metric, cacheControl, params, headers)
            )
        }

        /**
         * Collects data for the metric without extra parameters
         * @param metric The metric to collect data for
         * @param cacheControl Cache control settings
         * @param headers Additional headers to include
         */
        suspend fun fetchMetrics(
            metric: UserMetric,
            cacheControl: CacheControl,
            headers: List<Value> = emptyList()
        ) {
            // Runs in the caller's coroutine with no extra params; failures reach the caller.
            metric.collectData(cacheControl, emptyMap(), headers)
        }
    }


    object MetricSets {
        /**
         * Each call builds a new MonthlyActiveUserMetric from config, while the other entries are
         * the same shared companion objects.
         */
        fun createMetricSets(config: AppConfig): List<UserMetric> = listOf(
            APP_OPEN, DAILY_USER, WEEKLY_USER, MonthlyActiveUserMetric(config), MONTHLY_USER, QUARTERLY_USER, YEARLY_USER,
            ALL_TIME_USER, APP_USAGE
        )
    }

}
