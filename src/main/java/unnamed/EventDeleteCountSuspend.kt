/*
 * Runs the age-based delete, then reads the change count, returning zero when no row comes back.
 */
package unnamed

import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull

suspend fun EventRetentionCleaner.eventDeleteCount(cleaner: String, removeAfterMins: Long): Long {
    dao.deleteOlderThan(cleaner, removeAfterMins)
    val countQuery = dao.changes()
    return countQuery.awaitAsOneOrNull() ?: 0L
}
