package unnamed

/**
 * What a new period since the last app stop does: it ends that period's scope, so the next
 * tracking call starts a new one.
 */
object PeriodEvents {
    suspend fun onNewDay() = CacheRegistry.endScopes(CacheControl.ONLY_IF_CACHED.headers)
    suspend fun onNewWeek() = CacheRegistry.endScopes(CacheControl.MUST_REVALIDATE.headers)
    suspend fun onNewMonth() = CacheRegistry.endScopes(CacheControl.PUBLIC.headers)
    suspend fun onNewQuarter() = CacheRegistry.endScopes(CacheControl.MAX_STALE.headers)
    suspend fun onNewYear() = CacheRegistry.endScopes(CacheControl.PRIVATE.headers)
    suspend fun onNewSession() = CacheRegistry.endScopes(CacheControl.NO_CACHE.headers)
}
