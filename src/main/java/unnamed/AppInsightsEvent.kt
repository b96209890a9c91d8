/*
 * Models one stored event: id, measurement, timestamp and owning scope as plain columns, plus maps
 * of tags and typed fields and two enums kept as text. The nested Adapter bundles the converters
 * for those text columns.
 */
package unnamed

import app.cash.sqldelight.ColumnAdapter

/**
 * A row of the EventEntity table: one tracked event of a measurement inside a scope.
 */
data class AppInsightsEvent(
    @JvmField val id: Long,
    @JvmField val measurement: String,
    @JvmField val timestamp: Long,
    @JvmField val scopeId: Long,
    @JvmField val tags: Map<String, String>,
    @JvmField val stringFields: Map<String, String>,
    @JvmField val intFields: Map<String, Int>,
    @JvmField val doubleFields: Map<String, Float>,
    @JvmField val booleanFields: Map<String, Boolean>,
    @JvmField val state: EventState,
    @JvmField val storageType: StorageTypeEnum,
) {
    /**
     * Each adapter encodes its value to the String stored in the table and decodes it when a row
     * is read, so each must round-trip.
     */
    class Adapter(
        val tagsAdapter: ColumnAdapter<Map<String, String>, String>,
        val stringFieldsAdapter: ColumnAdapter<Map<String, String>, String>,
        val intFieldsAdapter: ColumnAdapter<Map<String, Int>, String>,
        val doubleFieldsAdapter: ColumnAdapter<Map<String, Float>, String>,
        val booleanFieldsAdapter: ColumnAdapter<Map<String, Boolean>, String>,
        val stateAdapter: ColumnAdapter<EventState, String>,
        val storageTypeAdapter: ColumnAdapter<StorageTypeEnum, String>,
    )
}
