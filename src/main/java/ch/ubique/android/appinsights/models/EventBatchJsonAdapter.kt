/*
 * Reads and writes EventBatch as a JSON object with an "appId" string and an "events" array. Each
 * element is handled by the Event adapter that Moshi supplies for the parameterized List type.
 * fromJson collects both values in locals while scanning the object and builds the batch only
 * after the closing brace, and toJson always writes both keys. Both properties are required, so a
 * JSON null or a missing key throws instead of producing a partial batch.
 */
package ch.ubique.android.appinsights.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class EventBatchJsonAdapter(moshi: Moshi) : JsonAdapter<EventBatch>() {

    val options: JsonReader.Options = JsonReader.Options.of("appId", "events")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "appId")

    private val eventListAdapter: JsonAdapter<List<Event>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Event::class.java),
        emptySet(),
        "events"
    )

    override fun fromJson(reader: JsonReader): EventBatch? {
        var appId: String? = null
        var events: List<Event>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is appId and 1 is events, matching the order in options. Unknown names are
            // skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    appId = stringAdapter.fromJson(reader)
                    if (appId == null) {
                        throw Util.unexpectedNull("appId", "appId", reader)
                    }
                }
                1 -> {
                    events = eventListAdapter.fromJson(reader)
                    if (events == null) {
                        throw Util.unexpectedNull("events", "events", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (appId == null) {
            throw Util.missingProperty("appId", "appId", reader)
        }
        // appId was checked just above, so if events is set the batch is built. Otherwise the
        // missing events key is reported.
        return if (events != null) {
            EventBatch(appId, events)
        } else {
            throw Util.missingProperty("events", "events", reader)
        }
    }

    /**
     * A null value is refused here rather than written as JSON null. Callers who need null output
     * go through nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EventBatch?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appId")
        stringAdapter.toJson(writer, value_.appId)
        writer.name("events")
        eventListAdapter.toJson(writer, value_.events)
        writer.endObject()
    }

    /**
     * 32 is the length of "GeneratedJsonAdapter(EventBatch)": 21 + 10 + 1 characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("EventBatch").append(')')
    }
}
