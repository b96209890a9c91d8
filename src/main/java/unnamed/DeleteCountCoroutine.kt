/*
 * Runs trimMeasurement and then returns the value of the changes() query, or 0 when it yields no
 * row.
 */
package unnamed

import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull

suspend fun DeleteCountCoroutine(
    eventRetentionCleaner: EventRetentionCleaner,
    tableRetentionValue: String,
    then: Long
): Long {
    val dao = eventRetentionCleaner.dao

    dao.trimMeasurement(tableRetentionValue, then)

    val query = dao.changes()
    return query.awaitAsOneOrNull() ?: 0L
}
