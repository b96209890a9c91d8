package unnamed

import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull

/**
 * Starts, finds and ends the scopes (rows of ScopeEntity) that tracked events are stored in. A
 * scope is active from its start until its end time is set.
 */
object CacheRegistry {
    private val scopes: ScopeEntityQueries get() = AppInsights.instance.storage.database.repository

    private val now: Long get() = AppInsights.instance.clock.now().toEpochMilliseconds()

    suspend fun isRegistered(tags: Map<String, String>): Boolean = scopes.findActiveByTags(tags).awaitAsOneOrNull() != null

    /** Starts a scope with [tags], under the active scope of [parentTags] if there is one. */
    suspend fun register(tags: Map<String, String>, parentTags: Map<String, String>) {
        val parentId = if (parentTags.isEmpty()) null else scopes.findActiveByTags(parentTags).awaitAsOneOrNull()?.id
        scopes.insert(tags, parentId, now, null)
    }

    /** Ends the active scopes with these tags. */
    suspend fun endScopes(tags: Map<String, String>) {
        while (true) {
            val scope = scopes.findActiveByTags(tags).awaitAsOneOrNull() ?: return
            scopes.updateEndTimeById(now, scope.id)
        }
    }
}
