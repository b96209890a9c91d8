/*
 * Looks up the event row matching a timestamp string and returns its stored timestamp converted
 * with TimeBase.DEFAULT, or null when no row matches.
 */
package unnamed

import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull

class ReportDataFetcher(val dataSource: EventDatabaseHolder) {

    suspend fun fetchTimestamp(timestamp: String): Any? {
        val queries = dataSource.queries
        val row = queries.SelectQuery(timestamp, QueryMapper(1, RowMapper(), queries)).awaitAsOneOrNull() as EventRow?
        if (row != null) {
            return toTimestamp(row.timestamp, TimeBase.DEFAULT)
        }
        return null
    }
}
