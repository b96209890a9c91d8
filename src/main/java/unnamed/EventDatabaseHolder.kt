/*
 * Wires the generated database to its column adapters and creates its three tables. Maps go in and
 * out as JSON strings through JsonMapAdapter, and enums through SQLDelight's EnumColumnAdapter;
 * queries and dao are views onto the one database built at construction.
 */
package unnamed

import app.cash.sqldelight.ColumnAdapter
import app.cash.sqldelight.EnumColumnAdapter
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The AppInsights event database on [driver]: scopes, tracked events and the events selected for
 * upload. Map columns are stored as JSON text, enums by name.
 */
class EventDatabaseHolder(val driver: SqlDriver) {

    /**
     * The event adapters line up with EventEntity's columns from tags to storageType: two string
     * maps (tags, stringFields), then int, float and boolean maps, then state and storageType.
     * Sent events have no state, so they take one enum adapter.
     */
    val database = DetailSectionScope(
        driver,
        AppInsightsEvent.Adapter(
            JsonMapAdapter(String.serializer()), JsonMapAdapter(String.serializer()), JsonMapAdapter(Int.serializer()),
            JsonMapAdapter(Float.serializer()), JsonMapAdapter(Boolean.serializer()), EnumColumnAdapter(), EnumColumnAdapter(),
        ),
        ScopeEntity.Builder(JsonMapAdapter(String.serializer())),
        SentEventEntity.Converters(
            JsonMapAdapter(String.serializer()), JsonMapAdapter(String.serializer()), JsonMapAdapter(Int.serializer()),
            JsonMapAdapter(Float.serializer()), JsonMapAdapter(Boolean.serializer()), EnumColumnAdapter(),
        ),
    )

    val queries: EventQueries get() = database.config

    val dao: SentEventDao get() = database.stateStore

    /** Drops the events that were sent to the backend. */
    suspend fun cleanUp() {
        dao.deleteSentToRemote()
    }

    private class JsonMapAdapter<V>(valueSerializer: KSerializer<V>) : ColumnAdapter<Map<String, V>, String> {
        private val serializer = MapSerializer(String.serializer(), valueSerializer)
        /**
         * Malformed JSON in a column makes decode throw a SerializationException; an empty map is
         * stored as {}.
         */
        override fun decode(databaseValue: String): Map<String, V> = Json.decodeFromString(serializer, databaseValue)
        override fun encode(value: Map<String, V>): String = Json.encodeToString(serializer, value)
    }

    object Schema : SqlSchema<QueryResult.Value<Unit>> {
        override val version: Long = 1

        override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
            // Each identifier is null, so the driver caches none of these statements, and 0
            // parameters are bound.
            driver.execute(null, """
                |CREATE TABLE ScopeEntity (id INTEGER PRIMARY KEY AUTOINCREMENT, tags TEXT NOT NULL, parentId INTEGER,
                |startTime INTEGER NOT NULL, endTime INTEGER, timeout INTEGER)
                """.trimMargin(), 0)
            // scopeId has no foreign key, so SQLite does not check that the scope row exists;
            // state and storageType hold enum names.
            driver.execute(null, """
                |CREATE TABLE EventEntity (id INTEGER PRIMARY KEY AUTOINCREMENT, measurement TEXT NOT NULL, timestamp INTEGER NOT NULL,
                |scopeId INTEGER NOT NULL, tags TEXT NOT NULL, stringFields TEXT NOT NULL, intFields TEXT NOT NULL,
                |doubleFields TEXT NOT NULL, booleanFields TEXT NOT NULL, state TEXT NOT NULL, storageType TEXT NOT NULL)
                """.trimMargin(), 0)
            // Sent events copy an event's columns without scopeId and state, and add the
            // sentToRemote flag, stored as an integer.
            driver.execute(null, """
                |CREATE TABLE SentEventEntity (id INTEGER PRIMARY KEY AUTOINCREMENT, measurement TEXT NOT NULL, timestamp INTEGER NOT NULL,
                |tags TEXT NOT NULL, stringFields TEXT NOT NULL, intFields TEXT NOT NULL, doubleFields TEXT NOT NULL,
                |booleanFields TEXT NOT NULL, storageType TEXT NOT NULL, sentToRemote INTEGER NOT NULL)
                """.trimMargin(), 0)
            return QueryResult.Unit
        }

        /**
         * Migration does nothing, so raising version without adding steps here leaves existing
         * tables unchanged.
         */
        override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion): QueryResult.Value<Unit> =
            QueryResult.Unit
    }
}
