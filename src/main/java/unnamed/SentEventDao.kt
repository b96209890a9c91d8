/*
 * Stores upload events in SQLite through a SQLDelight driver. insert adds an event as unsent,
 * selectNotSentToRemote returns the unsent rows oldest first, markSentToRemote flags rows by id,
 * and deleteSentToRemote drops the flagged rows. Map-valued and storage-type fields pass through
 * the adapter's converters as strings in both directions. Each write notifies listeners of the
 * SentEventEntity table, so live queries on it run again.
 */
package unnamed

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * Queries of the SentEventEntity table: the events that transformations selected for upload,
 * kept until they are marked as sent to the backend.
 */
class SentEventDao(driver: SqlDriver, private val adapter: SentEventEntity.Converters) : TransacterImpl(driver) {

    /**
     * Events with the same timestamp are ordered by id, so the order stays stable.
     */
    fun selectNotSentToRemote(): Query<SentEventEntity> = Query(-938420331, arrayOf("SentEventEntity"), driver, "SentEventEntity.sq",
        "selectNotSentToRemote", "SELECT * FROM SentEventEntity WHERE sentToRemote = 0 ORDER BY timestamp, id", ::mapEntity)

    suspend fun insert(event: AppInsightsEvent): Long {
        // The literal 0 in VALUES stores every new event as unsent; the eight placeholders are
        // bound below in column order.
        val result = driver.execute(
            -938420332,
            """
            |INSERT INTO SentEventEntity (measurement, timestamp, tags, stringFields, intFields, doubleFields, booleanFields, storageType, sentToRemote)
            |VALUES (?, ?, ?, ?, ?, ?, ?, ?, 0)
            """.trimMargin(), 8
        ) {
            bindString(0, event.measurement)
            bindLong(1, event.timestamp)
            bindString(2, adapter.tagsConverter.encode(event.tags))
            bindString(3, adapter.stringFieldsConverter.encode(event.stringFields))
            bindString(4, adapter.intFieldsConverter.encode(event.intFields))
            bindString(5, adapter.doubleFieldsConverter.encode(event.doubleFields))
            bindString(6, adapter.booleanFieldsConverter.encode(event.booleanFields))
            bindString(7, adapter.storageTypeConverter.encode(event.storageType))
        }
        notifyQueries(-938420332) { emit -> emit("SentEventEntity") }
        return result.value
    }

    suspend fun markSentToRemote(sentToRemote: Boolean, ids: Collection<Long>): Long {
        // The IN list gets one placeholder per id, so the statement text changes with the count
        // and is passed without a cache identifier. Index 0 holds the flag and the ids start at
        // index 1.
        val result = driver.execute(null, "UPDATE SentEventEntity SET sentToRemote = ? WHERE id IN ${createArguments(ids.size)}", 1 + ids.size) {
            bindBoolean(0, sentToRemote)
            ids.forEachIndexed { index, id -> bindLong(index + 1, id) }
        }
        notifyQueries(-938420333) { emit -> emit("SentEventEntity") }
        return result.value
    }

    suspend fun deleteSentToRemote(): Long {
        // Only rows that markSentToRemote has flagged are removed; unsent rows stay for the next
        // selection.
        val result = driver.execute(-938420334, "DELETE FROM SentEventEntity WHERE sentToRemote = 1", 0)
        notifyQueries(-938420334) { emit -> emit("SentEventEntity") }
        return result.value
    }

    /**
     * Reads the columns by position, so it depends on the table's column order; a null in any
     * column throws.
     */
    private fun mapEntity(cursor: SqlCursor): SentEventEntity = SentEventEntity(
        cursor.getLong(0)!!,
        cursor.getString(1)!!,
        cursor.getLong(2)!!,
        adapter.tagsConverter.decode(cursor.getString(3)!!),
        adapter.stringFieldsConverter.decode(cursor.getString(4)!!),
        adapter.intFieldsConverter.decode(cursor.getString(5)!!),
        adapter.doubleFieldsConverter.decode(cursor.getString(6)!!),
        adapter.booleanFieldsConverter.decode(cursor.getString(7)!!),
        adapter.storageTypeConverter.decode(cursor.getString(8)!!),
        cursor.getBoolean(9)!!,
    )
}
