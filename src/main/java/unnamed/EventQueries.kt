/*
 * Runs SQL statements against the EventEntity table through the SqlDriver. Map and enum columns
 * are turned into strings by the adapter's column adapters on write and turned back by mapEvent on
 * read. Every write calls notifyQueries for "EventEntity" after it executes, so listeners of
 * selectAll and changes, which are keyed on that table, re-run. Each write returns the driver's
 * result value for the statement, not a row id.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Queries of the EventEntity table: the tracked events, PENDING until a transformation has
 * handled them.
 */
class EventQueries(driver: SqlDriver, private val adapter: AppInsightsEvent.Adapter) : TransacterImpl(driver) {

    /**
     * Ordering by timestamp and then by id keeps events with equal timestamps in insertion order.
     * Callers that group these rows see each group in time order.
     */
    fun selectAll(): Query<AppInsightsEvent> = Query(-1473165170, arrayOf("EventEntity"), driver, "EventEntity.sq", "selectAll",
        "SELECT * FROM EventEntity ORDER BY timestamp, id", ::mapEvent)

    /** Rows changed by the last statement on the connection. */
    fun changes(): Query<Long> = Query(-1473165171, arrayOf("EventEntity"), driver, "EventEntity.sq", "changes",
        "SELECT changes()") { it.getLong(0)!! }

    /**
     * The ten values are bound in the same order as the INSERT's column list. The id is not bound,
     * so the database assigns it.
     */
    suspend fun insertEvent(
        measurement: String,
        timestamp: Long,
        scopeId: Long,
        tags: Map<String, String>,
        stringFields: Map<String, String>,
        intFields: Map<String, Int>,
        doubleFields: Map<String, Float>,
        booleanFields: Map<String, Boolean>,
        state: EventState,
        storageType: StorageTypeEnum,
    ): Long {
        // A fixed identifier lets the driver reuse the prepared statement. The same number is
        // passed to notifyQueries below.
        val result = driver.execute(
            -1473165172,
            """
            |INSERT INTO EventEntity (measurement, timestamp, scopeId, tags, stringFields, intFields, doubleFields, booleanFields, state, storageType)
            |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
            """.trimMargin(), 10
        ) {
            bindString(0, measurement)
            bindLong(1, timestamp)
            bindLong(2, scopeId)
            // The map columns are stored as encoded strings, and mapEvent decodes them with the
            // same adapters. Each adapter's encode and decode must therefore round-trip.
            bindString(3, adapter.tagsAdapter.encode(tags))
            bindString(4, adapter.stringFieldsAdapter.encode(stringFields))
            bindString(5, adapter.intFieldsAdapter.encode(intFields))
            bindString(6, adapter.doubleFieldsAdapter.encode(doubleFields))
            bindString(7, adapter.booleanFieldsAdapter.encode(booleanFields))
            bindString(8, adapter.stateAdapter.encode(state))
            bindString(9, adapter.storageTypeAdapter.encode(storageType))
        }
        // This runs after the statement has executed, so listeners that re-query already see the
        // new row.
        notifyQueries(-1473165172) { emit -> emit("EventEntity") }
        return result.value
    }

    /**
     * The statement text changes with the number of ids, so its identifier is null and the
     * statement is not cached. The state takes parameter 0 and the ids follow it: for ids [7, 9],
     * the binds are state at 0, 7 at 1 and 9 at 2, so there are 3 parameters.
     */
    suspend fun updateState(state: EventState, ids: Collection<Long>): Long {
        val result = driver.execute(null, "UPDATE EventEntity SET state = ? WHERE id IN ${createArguments(ids.size)}", 1 + ids.size) {
            bindString(0, adapter.stateAdapter.encode(state))
            ids.forEachIndexed { index, id -> bindLong(index + 1, id) }
        }
        notifyQueries(-1473165173) { emit -> emit("EventEntity") }
        return result.value
    }

    /**
     * Removes every event whose measurement is not in the collection. There is no leading
     * parameter here, so the names bind from index 0.
     */
    suspend fun deleteMeasurementsNotIn(measurements: Collection<String>): Long {
        val result = driver.execute(null, "DELETE FROM EventEntity WHERE measurement NOT IN ${createArguments(measurements.size)}", measurements.size) {
            measurements.forEachIndexed { index, name -> bindString(index, name) }
        }
        notifyQueries(-1473165174) { emit -> emit("EventEntity") }
        return result.value
    }

    /**
     * Removes all events of the scope, whether they are PENDING or CONSUMED.
     */
    suspend fun deleteByScopeId(scopeId: Long): Long {
        val result = driver.execute(-1473165175, "DELETE FROM EventEntity WHERE scopeId = ?", 1) { bindLong(0, scopeId) }
        notifyQueries(-1473165175) { emit -> emit("EventEntity") }
        return result.value
    }

    /**
     * The comparison is strict: an event whose timestamp equals the given one is kept.
     */
    suspend fun deleteOlderThan(measurement: String, timestamp: Long): Long {
        val result = driver.execute(-1473165176, "DELETE FROM EventEntity WHERE measurement = ? AND timestamp < ?", 2) {
            bindString(0, measurement)
            bindLong(1, timestamp)
        }
        notifyQueries(-1473165176) { emit -> emit("EventEntity") }
        return result.value
    }

    /** Keeps the newest [maxCount] events of the measurement. */
    suspend fun trimMeasurement(measurement: String, maxCount: Long): Long {
        // The measurement is bound twice, once for the outer DELETE and once for the subquery.
        // Ties on timestamp keep the higher id. With maxCount 2 and timestamps 10, 20 and 30, the
        // events at 20 and 30 stay. With maxCount 0 the subquery returns nothing, so every event
        // of the measurement goes.
        val result = driver.execute(
            -1473165177,
            """
            |DELETE FROM EventEntity WHERE measurement = ? AND id NOT IN
            |(SELECT id FROM EventEntity WHERE measurement = ? ORDER BY timestamp DESC, id DESC LIMIT ?)
            """.trimMargin(), 3
        ) {
            bindString(0, measurement)
            bindString(1, measurement)
            bindLong(2, maxCount)
        }
        notifyQueries(-1473165177) { emit -> emit("EventEntity") }
        return result.value
    }

    /**
     * Columns are read by position, in the table's order from id to storageType, eleven in all. A
     * NULL in any column fails the non-null assertion.
     */
    private fun mapEvent(cursor: SqlCursor): AppInsightsEvent = AppInsightsEvent(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getLong(2)!!,
        cursor.getLong(3)!!,
        adapter.tagsAdapter.decode(cursor.getString(4)!!),
        adapter.stringFieldsAdapter.decode(cursor.getString(5)!!),
        adapter.intFieldsAdapter.decode(cursor.getString(6)!!),
        adapter.doubleFieldsAdapter.decode(cursor.getString(7)!!),
        adapter.booleanFieldsAdapter.decode(cursor.getString(8)!!),
        adapter.stateAdapter.decode(cursor.getString(9)!!),
        adapter.storageTypeAdapter.decode(cursor.getString(10)!!),
    )
}
